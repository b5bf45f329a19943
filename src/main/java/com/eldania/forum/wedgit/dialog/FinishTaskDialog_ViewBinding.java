/*
 * Binds FinishTaskDialog's five view fields to views looked up by ID, either under an explicit
 * source view or, through the one-argument constructor, under the dialog window's decor view. Each
 * lookup fails at bind time when the ID is missing or the view has a different type. unbind nulls
 * the fields once and throws on a repeated call.
 */
package com.eldania.forum.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldania.forum.R;

public class FinishTaskDialog_ViewBinding implements Unbinder {
    private FinishTaskDialog target;

    @UiThread
    public FinishTaskDialog_ViewBinding(FinishTaskDialog target) {
        // The decor view contains the whole window content, so every view of the dialog's layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishTaskDialog_ViewBinding(FinishTaskDialog target, View source) {
        this.target = target;

        target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishTaskDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvClose = null;
        target.tvTaskName = null;
        target.tvSuccess = null;
        target.tvDes = null;
        target.btnBottom = null;
    }
}
