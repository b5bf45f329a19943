/*
 * Shows a full-screen dimmed dialog with a description line and two buttons. The left button only
 * dismisses it. Once setRightAction has supplied a jump target, the right button opens that target
 * through JumpUtils and then dismisses the dialog. Window set-up matches FinishTaskDialog, and
 * Factory.create is a plain constructor call.
 */
package com.eldania.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eldania.forum.R;

import lib.base.utils.DisplayUtils;
import lib.forum.core.common.BaseDialog;
import lib.forum.core.jump.JumpUtils;

public class GoldLowDialog extends BaseDialog {

    @BindView(R.id.tv_des)
    public TextView tv_des;
    @BindView(R.id.btn_left)
    public Button btn_left;
    @BindView(R.id.btn_right)
    public Button btn_right;
    /**
     * Set in init and read at click time by the right button's listener.
     */
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gold_low;
    }

    @Override
    public void init() {
        context = getContext();
    }

    @Override
    public void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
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
        dialog.getWindow().setLayout(DisplayUtils.getScreenWidth(getContext()), DisplayUtils.getScreenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

    public GoldLowDialog(Context context) {
        super(context);
    }

    public GoldLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Factory {
        public static GoldLowDialog create(Context context) {
            return new GoldLowDialog(context);
        }
    }

    /**
     * Needs the bound tv_des; a null description is shown as "null".
     */
    public GoldLowDialog setDes(String des) {
        tv_des.setText("" + des);
        return this;
    }

    /**
     * Until this is called, the right button has no listener from this class; each call replaces
     * the previous one. Dismissing after the jump keeps the dialog from staying open over the
     * target.
     */
    public GoldLowDialog setRightAction(final String action) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump(context, action, null);
                dismiss();
            }
        });
        return this;
    }
}
