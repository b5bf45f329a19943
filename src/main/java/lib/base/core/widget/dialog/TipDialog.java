/*
 * A dialog built from the dialog_tip layout, whose four views are looked up once in the
 * constructor and kept in final fields. Callers fill it with setContent, may add an extra line,
 * and attach their own click handling through the confirm button.
 */
package lib.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldania.forum.R;

/**
 * A tip with an optional title, a message, an extra line and one button.
 */
public class TipDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView extraView;
    private final Button confirmButton;

    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        extraView = findViewById(R.id.tv_extra);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    public void setContent(String title, String content, String button) {
        titleView.setText(title);
        // An empty or null title hides the title view, and a later call that passes a title shows
        // it again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        confirmButton.setText(button);
    }

    public void setExtraText(String text) {
        extraView.setText(text);
        // The extra line becomes visible only when this is called, and even empty text makes the
        // view visible.
        extraView.setVisibility(View.VISIBLE);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
