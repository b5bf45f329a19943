/*
 * Binds the dialog_finish_task layout: a LinearLayout root with a bottom button, a close image and
 * text views for the description, success message and task name. A caller inflates or binds once
 * and then works with the public fields. bind resolves the five children in order and throws on
 * the first absent one, naming it.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

public final class DialogFinishTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView taskNameText;

  private DialogFinishTaskBinding(@NonNull LinearLayout rootView, @NonNull Button bottomButton,
      @NonNull ImageView closeImage, @NonNull TextView descText, @NonNull TextView successText,
      @NonNull TextView taskNameText) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.closeImage = closeImage;
    this.descText = descText;
    this.successText = successText;
    this.taskNameText = taskNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinishTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attachment happens afterwards
    // and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_finish_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. For example, a root lacking tv_success stops
    // after btn_bottom, imv_close and tv_des resolve, and the message names tv_success.
    missingId: {
      id = R.id.btn_bottom;
      Button bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView successText = rootView.findViewById(id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView taskNameText = rootView.findViewById(id);
      if (taskNameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException even after
      // all five lookups succeed.
      return new DialogFinishTaskBinding((LinearLayout) rootView, bottomButton, closeImage,
          descText, successText, taskNameText);
    }
    // Reached only through a break, so id holds the failed lookup and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
