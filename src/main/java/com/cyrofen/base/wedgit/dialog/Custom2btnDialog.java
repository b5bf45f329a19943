/*
 * Builds its layout in code: a vertical LinearLayout with the message above the confirm and cancel
 * buttons, stacked. showInfo fills all three texts and shows the dialog in one call. The getters
 * let the caller attach listeners or restyle the views.
 */
package com.cyrofen.base.wedgit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a confirm and a cancel button; the caller sets what the buttons do.
 */
public class Custom2btnDialog extends Dialog {

    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;

    public Custom2btnDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0, each side gets 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(activity);
        confirmButton = new Button(activity);
        cancelButton = new Button(activity);
        root.addView(messageView);
        root.addView(confirmButton);
        root.addView(cancelButton);
        setContentView(root);
    }

    /**
     * No listener is attached here, so neither button dismisses the dialog unless the caller's
     * listener does so.
     */
    public void showInfo(String message, String confirm, String cancel) {
        messageView.setText(message);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
        show();
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
