/*
 * Binds the dialog_white_confirm layout: inflate creates the view tree and bind resolves eight
 * views under its LinearLayout root, an avatar image, five texts and two VariableStateButton
 * buttons, failing on the first missing id. Callers then fill the texts and handle the buttons
 * through the final fields.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.eldania.forum.wedgit.Button.VariableStateButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

/**
 * Holds the avatar, the texts and the two buttons of the dialog_white_confirm layout.
 */
public final class DialogWhiteConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvH5Name;

  @NonNull
  public final TextView tvDes;

  /**
   * VariableStateButton sets its background drawable in its (Context, AttributeSet) constructor,
   * the one layout inflation calls, so both buttons start with that background unless code
   * replaces it later.
   */
  @NonNull
  public final VariableStateButton btnCancel;

  @NonNull
  public final VariableStateButton btnOk;

  private DialogWhiteConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvAvatar, @NonNull TextView tvName, @NonNull TextView tvAccount, @NonNull TextView tvTitle, @NonNull TextView tvH5Name, @NonNull TextView tvDes, @NonNull VariableStateButton btnCancel, @NonNull VariableStateButton btnOk) {
    this.rootView = rootView;
    this.imvAvatar = imvAvatar;
    this.tvName = tvName;
    this.tvAccount = tvAccount;
    this.tvTitle = tvTitle;
    this.tvH5Name = tvH5Name;
    this.tvDes = tvDes;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhiteConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached afterwards only on request, so bind always sees the layout
    // root and not the parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_white_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhiteConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order follows field order, so with several views missing the message names the
      // earliest of them, starting with imv_avatar.
      id = R.id.imv_avatar;
      ImageView imvAvatar = rootView.findViewById(id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_h5_name;
      TextView tvH5Name = rootView.findViewById(id);
      if (tvH5Name == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // findViewById is generic, so a view under btn_cancel that is not a VariableStateButton
      // fails with ClassCastException rather than the missing-view error.
      VariableStateButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      VariableStateButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      return new DialogWhiteConfirmBinding((LinearLayout) rootView, imvAvatar, tvName, tvAccount, tvTitle, tvH5Name, tvDes, btnCancel, btnOk);
    }
    // Only reached by break; the message carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
