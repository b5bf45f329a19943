/*
 * Binds the layout_list_video_reply layout, a reply box rooted at a LinearLayout, into fourteen
 * view fields. Unlike the other holders here it has no inflate methods, so the caller inflates the
 * layout and passes its root to bind. bind looks the views up by id in field order, stops at the
 * first missing one and throws with that id's resource name.
 */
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
 * Holds the views of the layout_list_video_reply layout: the send button, the emoji pager with its
 * indicator and panel, the edit text, the album, at, expand, emoji, video and anonymous controls,
 * the album list and the two reply labels.
 */
public final class LayoutListVideoReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSendCommentLayout;

  @NonNull
  public final CircleIndicator circleIndicatorCommentLayout;

  /**
   * This holder sets no adapter on the pager and does not link the indicator to it; both are left
   * to the caller.
   */
  @NonNull
  public final WrapContentHeightViewPager vpEmojiCommentLayout;

  /**
   * Typed as PasteEditText, so callers reach setObject, getAtUidList and getAbbContent through
   * this field to insert mentions and read the reply with its mentioned user ids.
   */
  @NonNull
  public final PasteEditText etCommentLayout;

  /**
   * Despite the iv prefix, this field and the at, emoji and video ones are TextView types; the
   * layout's views for them must be TextView or a subclass, else bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivAblumCommentLayout;

  @NonNull
  public final TextView ivAtCommentLayout;

  /**
   * The dismiss control is the only ImageView among the iv-prefixed fields.
   */
  @NonNull
  public final ImageView ivDimissCommentLayout;

  @NonNull
  public final TextView ivEmojiCommentLayout;

  @NonNull
  public final TextView ivVideoCommentLayout;

  @NonNull
  public final TextView layoutAnonymousCommentLayout;

  @NonNull
  public final LinearLayout llEmojiCommentLayout;

  /**
   * Only the list view is bound; this holder sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView rvAblumCommentLayout;

  @NonNull
  public final TextView tvReplyCommentLayout;

  @NonNull
  public final TextView tvReplyNameCommentLayout;

  private LayoutListVideoReplyBinding(@NonNull LinearLayout rootView, @NonNull Button btSendCommentLayout, @NonNull CircleIndicator circleIndicatorCommentLayout, @NonNull WrapContentHeightViewPager vpEmojiCommentLayout, @NonNull PasteEditText etCommentLayout, @NonNull TextView ivAblumCommentLayout, @NonNull TextView ivAtCommentLayout, @NonNull ImageView ivDimissCommentLayout, @NonNull TextView ivEmojiCommentLayout, @NonNull TextView ivVideoCommentLayout, @NonNull TextView layoutAnonymousCommentLayout, @NonNull LinearLayout llEmojiCommentLayout, @NonNull RecyclerView rvAblumCommentLayout, @NonNull TextView tvReplyCommentLayout, @NonNull TextView tvReplyNameCommentLayout) {
    this.rootView = rootView;
    this.btSendCommentLayout = btSendCommentLayout;
    this.circleIndicatorCommentLayout = circleIndicatorCommentLayout;
    this.vpEmojiCommentLayout = vpEmojiCommentLayout;
    this.etCommentLayout = etCommentLayout;
    this.ivAblumCommentLayout = ivAblumCommentLayout;
    this.ivAtCommentLayout = ivAtCommentLayout;
    this.ivDimissCommentLayout = ivDimissCommentLayout;
    this.ivEmojiCommentLayout = ivEmojiCommentLayout;
    this.ivVideoCommentLayout = ivVideoCommentLayout;
    this.layoutAnonymousCommentLayout = layoutAnonymousCommentLayout;
    this.llEmojiCommentLayout = llEmojiCommentLayout;
    this.rvAblumCommentLayout = rvAblumCommentLayout;
    this.tvReplyCommentLayout = tvReplyCommentLayout;
    this.tvReplyNameCommentLayout = tvReplyNameCommentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to obtain an instance here; the view passed in must be the layout's own root,
   * since it is cast to LinearLayout at the end.
   */
  @NonNull
  public static LayoutListVideoReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each search, so a break leaves it on the first missing view, e.g.
      // et_comment_layout when the edit text is absent.
      id = R.id.bt_send_comment_layout;
      Button btSendCommentLayout = rootView.findViewById(id);
      if (btSendCommentLayout == null) {
        break missingId;
      }

      // The id is mixed-case, circleIndicator_comment_layout, and must match the layout exactly,
      // or this lookup returns null and bind throws.
      id = R.id.circleIndicator_comment_layout;
      CircleIndicator circleIndicatorCommentLayout = rootView.findViewById(id);
      if (circleIndicatorCommentLayout == null) {
        break missingId;
      }

      id = R.id.vp_emoji_comment_layout;
      WrapContentHeightViewPager vpEmojiCommentLayout = rootView.findViewById(id);
      if (vpEmojiCommentLayout == null) {
        break missingId;
      }

      id = R.id.et_comment_layout;
      PasteEditText etCommentLayout = rootView.findViewById(id);
      if (etCommentLayout == null) {
        break missingId;
      }

      id = R.id.iv_ablum_comment_layout;
      TextView ivAblumCommentLayout = rootView.findViewById(id);
      if (ivAblumCommentLayout == null) {
        break missingId;
      }

      id = R.id.iv_at_comment_layout;
      TextView ivAtCommentLayout = rootView.findViewById(id);
      if (ivAtCommentLayout == null) {
        break missingId;
      }

      id = R.id.iv_dimiss_comment_layout;
      ImageView ivDimissCommentLayout = rootView.findViewById(id);
      if (ivDimissCommentLayout == null) {
        break missingId;
      }

      id = R.id.iv_emoji_comment_layout;
      TextView ivEmojiCommentLayout = rootView.findViewById(id);
      if (ivEmojiCommentLayout == null) {
        break missingId;
      }

      id = R.id.iv_video_comment_layout;
      TextView ivVideoCommentLayout = rootView.findViewById(id);
      if (ivVideoCommentLayout == null) {
        break missingId;
      }

      id = R.id.layout_anonymous_comment_layout;
      TextView layoutAnonymousCommentLayout = rootView.findViewById(id);
      if (layoutAnonymousCommentLayout == null) {
        break missingId;
      }

      id = R.id.ll_emoji_comment_layout;
      LinearLayout llEmojiCommentLayout = rootView.findViewById(id);
      if (llEmojiCommentLayout == null) {
        break missingId;
      }

      id = R.id.rv_ablum_comment_layout;
      RecyclerView rvAblumCommentLayout = rootView.findViewById(id);
      if (rvAblumCommentLayout == null) {
        break missingId;
      }

      id = R.id.tv_reply_comment_layout;
      TextView tvReplyCommentLayout = rootView.findViewById(id);
      if (tvReplyCommentLayout == null) {
        break missingId;
      }

      id = R.id.tv_reply_name_comment_layout;
      TextView tvReplyNameCommentLayout = rootView.findViewById(id);
      if (tvReplyNameCommentLayout == null) {
        break missingId;
      }

      // Every lookup has succeeded by here; the constructor only stores the fourteen views with
      // the root.
      return new LayoutListVideoReplyBinding((LinearLayout) rootView, btSendCommentLayout, circleIndicatorCommentLayout, vpEmojiCommentLayout, etCommentLayout, ivAblumCommentLayout, ivAtCommentLayout, ivDimissCommentLayout, ivEmojiCommentLayout, ivVideoCommentLayout, layoutAnonymousCommentLayout, llEmojiCommentLayout, rvAblumCommentLayout, tvReplyCommentLayout, tvReplyNameCommentLayout);
    }
    // The message carries the missing id in getResourceName's package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
