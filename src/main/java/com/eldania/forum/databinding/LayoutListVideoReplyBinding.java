package com.eldania.forum.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrofen.base.wedgit.CircleIndicator;
import com.cyrofen.base.wedgit.WrapContentHeightViewPager;
import com.eldania.forum.R;
import com.eldania.forum.wedgit.PasteEditText;

/**
 * Holds the views of the layout_list_video_reply layout: b send, c indicator, d emoji pager, e edit
 * text, f album, g at, h expand, i emoji, j video, k anonymous, m emoji panel, n album list, o and
 * p the labels.
 */
public final class LayoutListVideoReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button b;

  @NonNull
  public final CircleIndicator c;

  @NonNull
  public final WrapContentHeightViewPager d;

  @NonNull
  public final PasteEditText e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final RecyclerView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  private LayoutListVideoReplyBinding(@NonNull LinearLayout rootView, @NonNull Button b, @NonNull CircleIndicator c, @NonNull WrapContentHeightViewPager d, @NonNull PasteEditText e, @NonNull TextView f, @NonNull TextView g, @NonNull ImageView h, @NonNull TextView i, @NonNull TextView j, @NonNull TextView k, @NonNull LinearLayout m, @NonNull RecyclerView n, @NonNull TextView o, @NonNull TextView p) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListVideoReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_send_comment_layout;
      Button b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.circleIndicator_comment_layout;
      CircleIndicator c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.vp_emoji_comment_layout;
      WrapContentHeightViewPager d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.et_comment_layout;
      PasteEditText e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.iv_ablum_comment_layout;
      TextView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.iv_at_comment_layout;
      TextView g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.iv_dimiss_comment_layout;
      ImageView h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.iv_emoji_comment_layout;
      TextView i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.iv_video_comment_layout;
      TextView j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.layout_anonymous_comment_layout;
      TextView k = rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }

      id = R.id.ll_emoji_comment_layout;
      LinearLayout m = rootView.findViewById(id);
      if (m == null) {
        break missingId;
      }

      id = R.id.rv_ablum_comment_layout;
      RecyclerView n = rootView.findViewById(id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_reply_comment_layout;
      TextView o = rootView.findViewById(id);
      if (o == null) {
        break missingId;
      }

      id = R.id.tv_reply_name_comment_layout;
      TextView p = rootView.findViewById(id);
      if (p == null) {
        break missingId;
      }

      return new LayoutListVideoReplyBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, m, n, o, p);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
