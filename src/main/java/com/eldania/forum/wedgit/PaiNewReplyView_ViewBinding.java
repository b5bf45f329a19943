/*
 * Binds PaiNewReplyView's public view fields to the views in its inflated layout by id, and clears
 * them again on unbind. The constructor fills each field, and unbind nulls them all and drops the
 * target.
 */
package com.eldania.forum.wedgit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cyrofen.base.wedgit.CircleIndicator;
import com.cyrofen.base.wedgit.WrapContentHeightViewPager;
import com.eldania.forum.R;

import butterknife.internal.Utils;

public class PaiNewReplyView_ViewBinding implements Unbinder {
  private PaiNewReplyView target;

  @UiThread
  public PaiNewReplyView_ViewBinding(PaiNewReplyView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.ll_emoji, "field 'llEmoji'", LinearLayout.class);
    target.llAt = Utils.findRequiredViewAsType(source, R.id.ll_at, "field 'llAt'", LinearLayout.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", PasteEditText.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.imvSend = Utils.findRequiredViewAsType(source, R.id.imv_send, "field 'imvSend'", ImageView.class);
    target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", WrapContentHeightViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.RlEmojiRoot = Utils.findRequiredViewAsType(source, R.id.rl_emoji_root, "field 'RlEmojiRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaiNewReplyView target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.llEmoji = null;
    target.llAt = null;
    target.etReply = null;
    target.llSend = null;
    target.imvSend = null;
    target.emojiViewpager = null;
    target.circleIndicator = null;
    target.RlEmojiRoot = null;
  }
}
