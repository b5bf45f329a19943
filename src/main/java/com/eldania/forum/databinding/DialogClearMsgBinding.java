/*
 * Wraps the dialog_clear_msg layout: a LinearLayout root with a cancel button and a clear-messages
 * button. inflate builds the view tree and hands it to bind, which finds both buttons by id and
 * throws if either is missing.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

public final class DialogClearMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button clearMsgButton;

  private DialogClearMsgBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button clearMsgButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearMsgButton = clearMsgButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to the parent only when attachToParent
    // is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_clear_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearMsgBinding bind(@NonNull View rootView) {
    int id;
    // The cancel id is checked first, so a root missing both buttons reports btn_cancel in the
    // exception.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_clear_msg;
      Button clearMsgButton = rootView.findViewById(id);
      if (clearMsgButton == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogClearMsgBinding((LinearLayout) rootView, cancelButton, clearMsgButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
