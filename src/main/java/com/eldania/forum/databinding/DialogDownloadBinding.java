/*
 * Binds the four children of the dialog_download layout: an open button, a close icon, a top image
 * and a content text view under a LinearLayout root. inflate builds the tree and delegates to
 * bind, which checks the ids in declaration order and stops at the first one not found.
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

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView contentText;

  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button openButton,
      @NonNull ImageView closeIcon, @NonNull ImageView topImage, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.closeIcon = closeIcon;
    this.topImage = topImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout parameters,
    // and the explicit addView then attaches it once.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each findViewById, a root lacking iv_top but having btn_open
    // and iv_close reports iv_top in the exception.
    missingId: {
      id = R.id.btn_open;
      Button openButton = rootView.findViewById(id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Both image fields are ImageView typed, so the close and top views must be ImageView or a
      // subclass.
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogDownloadBinding((LinearLayout) rootView, openButton, closeIcon, topImage,
          contentText);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
