package app.base.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {

    /** A progress dialog that an outside touch does not close. */
    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // The back key still cancels it, since a dialog is cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
