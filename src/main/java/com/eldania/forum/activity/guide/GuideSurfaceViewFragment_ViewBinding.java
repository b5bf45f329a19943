/*
 * Binds the guide video fragment's SurfaceView from an inflated layout and clears it again.
 * unbind() works once per binding object, because a second call finds target already null and
 * throws.
 */
package com.eldania.forum.activity.guide;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.eldania.forum.R;

import butterknife.internal.Utils;

public class GuideSurfaceViewFragment_ViewBinding implements Unbinder {
  private GuideSurfaceViewFragment target;

  @UiThread
  public GuideSurfaceViewFragment_ViewBinding(GuideSurfaceViewFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error ButterKnife raises when the layout lacks
    // this id or holds another view type.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideSurfaceViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field is what makes a repeated unbind() fail the check above.
    this.target = null;

    target.surfaceView = null;
  }
}
