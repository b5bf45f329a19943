/*
 * Shows a task-completion popup as a full-screen dimmed dialog. Chained setters fill its text
 * views and set what the bottom button opens through JumpUtils. The setters return this, so they
 * can be chained after Factory.create, which is a plain constructor call. The close icon dismisses
 * the dialog.
 */
package com.eldania.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldania.forum.R;

import lib.base.utils.DisplayUtils;
import lib.forum.core.common.BaseDialog;
import lib.forum.core.jump.JumpUtils;

public class FinishTaskDialog extends BaseDialog {

    @BindView(R.id.imv_close)
    public ImageView imvClose;
    @BindView(R.id.tv_task_name)
    public TextView tvTaskName;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;
    @BindView(R.id.tv_des)
    public TextView tvDes;
    @BindView(R.id.btn_bottom)
    public Button btnBottom;
    /**
     * Set in init and read when the bottom button is clicked, not when setBottomAction is called.
     */
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_finish_task;
    }

    @Override
    public void init() {
        context = getContext();
    }

    @Override
    public void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWindow(Dialog dialog) {
        // Sizes the window to the screen with a transparent background, so only the layout's own
        // shapes show. The content behind is dimmed at 0.65 and the layout is centred.
        dialog.getWindow().setLayout(DisplayUtils.getScreenWidth(getContext()), DisplayUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public FinishTaskDialog(Context context) {
        super(context);
    }

    public FinishTaskDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Factory {
        public static FinishTaskDialog create(Context context) {
            return new FinishTaskDialog(context);
        }
    }

    /**
     * The setters dereference the bound views, so they work only once binding has filled them; ""
     * + taskName shows a null name as "null".
     */
    public FinishTaskDialog setTaskName(String taskName) {
        tvTaskName.setText("" + taskName);
        return this;
    }


    public FinishTaskDialog setSuccess(String success) {
        tvSuccess.setText("" + success);
        return this;
    }

    public FinishTaskDialog setDes(String des) {
        tvDes.setText("" + des);
        return this;
    }

    /**
     * Each call replaces the button's listener. The click opens the jump target but does not
     * dismiss the dialog.
     */
    public FinishTaskDialog setBottomAction(final String action) {
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump(context, action, null);
            }
        });
        return this;
    }
}
