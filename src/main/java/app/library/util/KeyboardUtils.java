/*
 * Both methods ignore a null view and reach the input method service through the view's own
 * context.
 */
package app.library.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first, because the input method shows the keyboard only for the focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the view's window token, and flags 0 puts no condition on the hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
