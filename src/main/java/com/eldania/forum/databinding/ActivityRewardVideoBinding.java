/*
 * Binds the activity_reward_video layout by looking up its toolbar and progress bar under the
 * FrameLayout root; inflate hands the new tree to bind, which returns a holder only when both
 * views exist.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

/**
 * Holds the progress bar and toolbar of the activity_reward_video layout.
 */
public final class ActivityRewardVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final ProgressBar processbar;

  private ActivityRewardVideoBinding(@NonNull FrameLayout rootView, @NonNull Toolbar baseToolbar,
      @NonNull ProgressBar processbar) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.processbar = processbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is searched first, so when both views are missing the error names
      // base_toolbar.
      id = R.id.base_toolbar;
      Toolbar baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      id = R.id.processbar;
      // findViewById searches the whole subtree, so the progress bar may sit at any depth under
      // the root, not only as a direct child.
      ProgressBar processbar = rootView.findViewById(id);
      if (processbar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityRewardVideoBinding((FrameLayout) rootView, baseToolbar, processbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
