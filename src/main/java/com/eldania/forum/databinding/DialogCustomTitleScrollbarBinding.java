/*
 * Binds the dialog_custom_title_scrollbar layout: a LinearLayout root with cancel and ok buttons,
 * a ScrollView, and title and content text views. inflate produces the tree and passes it to bind.
 * bind resolves the children in order and also exposes the root itself as container. Any absent
 * child makes bind throw with that child's resource name, so every field of a returned binding is
 * set.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

public final class DialogCustomTitleScrollbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView privacyScroll;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dialogTitleText;

  private DialogCustomTitleScrollbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button okButton, @NonNull LinearLayout container,
      @NonNull ScrollView privacyScroll, @NonNull TextView contentText,
      @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.container = container;
    this.privacyScroll = privacyScroll;
    this.contentText = contentText;
    this.dialogTitleText = dialogTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTitleScrollbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTitleScrollbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled manually after inflation, so a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_custom_title_scrollbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTitleScrollbarBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order btn_cancel, btn_ok, sv_privacy, tv_content, tv_dialog_title,
    // and id always holds the one being tried, so the error names the earliest missing view.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // container comes from casting the root rather than from a lookup, so id is not changed
      // here. A root that is not a LinearLayout throws ClassCastException at this point, before
      // sv_privacy and the text views are looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.sv_privacy;
      ScrollView privacyScroll = rootView.findViewById(id);
      if (privacyScroll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitleText = rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      return new DialogCustomTitleScrollbarBinding((LinearLayout) rootView, cancelButton, okButton,
          container, privacyScroll, contentText, dialogTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
