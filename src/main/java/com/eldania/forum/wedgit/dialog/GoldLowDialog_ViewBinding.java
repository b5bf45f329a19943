/*
 * Looks up the description text and the two buttons under the source view, stores them in the
 * dialog's fields, and clears them again on unbind. The constructor has to run before the dialog
 * reads those fields. Unbind works only once, because the second call finds no target and throws.
 */
package com.eldania.forum.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldania.forum.R;

/**
 * Binds the gold-low dialog's description and its two buttons from a given root view.
 */
public class GoldLowDialog_ViewBinding implements Unbinder {
    private GoldLowDialog target;

    @UiThread
    public GoldLowDialog_ViewBinding(GoldLowDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another class, and
        // the quoted text names the field in that error.
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldLowDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_des = null;
        target.btn_left = null;
        target.btn_right = null;
    }
}
