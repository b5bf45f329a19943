/*
 * Holds typed references to the five child views of the dialog_black_list_msg layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, and a root inflated elsewhere can be
 * passed to bind directly. bind looks up each child by id in a fixed order and throws as soon as
 * one is absent, so a returned binding never holds a null view.
 */
package com.eldania.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldania.forum.R;

public final class DialogBlackListMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView content1Text;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleText;

  private DialogBlackListMsgBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView contentText, @NonNull TextView content1Text,
      @NonNull Button okButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentText = contentText;
    this.content1Text = content1Text;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlackListMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlackListMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters. Attaching
    // happens below instead, so attachToParent true with a null parent fails at parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_black_list_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlackListMsgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, a root without R.id.content stops right after the cancel lookup and reports the
    // content id.
    missingId: {
      id = R.id.cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1Text = rootView.findViewById(id);
      if (content1Text == null) {
        break missingId;
      }

      id = R.id.ok;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new DialogBlackListMsgBinding((LinearLayout) rootView, cancelButton, contentText,
          content1Text, okButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
