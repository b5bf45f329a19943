/*
 * Binds the activity_matchmaker layout: inflate builds the view tree and passes its root to bind,
 * which finds the close text, the QR image and the account text by id and throws if any is absent.
 * The root is cast to LinearLayout, so the layout's top element must be one.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

/**
 * Holds the close view, the QR image and the account text of the activity_matchmaker layout.
 */
public final class ActivityMatchmakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final ImageView imvQr;

  @NonNull
  public final TextView tvAccount;

  private ActivityMatchmakerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose,
      @NonNull ImageView imvQr, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.imvQr = imvQr;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_matchmaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view not found; a missing imv_qr, for example, stops the search before
    // tv_account is tried.
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.imv_qr;
      ImageView imvQr = rootView.findViewById(id);
      if (imvQr == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      return new ActivityMatchmakerBinding((LinearLayout) rootView, tvClose, imvQr, tvAccount);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
