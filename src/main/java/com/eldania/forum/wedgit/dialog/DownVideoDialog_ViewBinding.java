/*
 * Binds DownVideoDialog's tv_progress field to the tv_progress view under the given source,
 * failing at bind time if that view is missing or is not a TextView. unbind nulls the field and
 * throws if it is called a second time.
 */
package com.eldania.forum.wedgit.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldania.forum.R;

public class DownVideoDialog_ViewBinding implements Unbinder {
    private DownVideoDialog target;

    @UiThread
    public DownVideoDialog_ViewBinding(DownVideoDialog target, View source) {
        this.target = target;

        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownVideoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_progress = null;
    }
}
