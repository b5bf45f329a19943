/*
 * Connects JsReplyView's view fields to the views of a given layout, and clears them again. The
 * constructor looks up each of the fourteen IDs under source and casts the view to the field's
 * declared type. Utils.findRequiredViewAsType throws when an ID is missing or the view has another
 * type, so a layout change that drops or retypes one of these views fails at bind time. unbind
 * nulls every field and may be called once per binding.
 */
package com.eldania.forum.wedgit.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.base.wedgit.CircleIndicator;
import com.cyrofen.base.wedgit.WrapContentHeightViewPager;
import com.cyrofen.qfui.rlayout.RTextView;
import com.eldania.forum.R;
import com.eldania.forum.wedgit.PasteEditText;

public class JsReplyView_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is active; unbind clears it first.
     */
    private JsReplyView target;

    @UiThread
    public JsReplyView_ViewBinding(JsReplyView target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception message when the lookup
        // fails.
        target.imvSize = Utils.findRequiredViewAsType(source, R.id.imv_size, "field 'imvSize'", ImageView.class);
        target.tvPageTitlePre = Utils.findRequiredViewAsType(source, R.id.tv_page_title_pre, "field 'tvPageTitlePre'", TextView.class);
        target.tvPageTitleAfter = Utils.findRequiredViewAsType(source, R.id.tv_page_title_after, "field 'tvPageTitleAfter'", TextView.class);
        target.imvEmoji = Utils.findRequiredViewAsType(source, R.id.imv_emoji, "field 'imvEmoji'", ImageView.class);
        target.imvAt = Utils.findRequiredViewAsType(source, R.id.imv_at, "field 'imvAt'", ImageView.class);
        target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
        target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imv_video, "field 'imvVideo'", ImageView.class);
        // Bound as RTextView, so the view with this ID must be an RTextView in the layout.
        target.ll_niming = Utils.findRequiredViewAsType(source, R.id.ll_niming, "field 'll_niming'", RTextView.class);
        target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", PasteEditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", RTextView.class);
        target.emojiViewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emojiViewpager'", WrapContentHeightViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
        target.RlEmojiRoot = Utils.findRequiredViewAsType(source, R.id.rl_emoji_root, "field 'RlEmojiRoot'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JsReplyView target = this.target;
        // A second unbind throws IllegalStateException instead of quietly doing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the target's references to this layout's views.
        target.imvSize = null;
        target.tvPageTitlePre = null;
        target.tvPageTitleAfter = null;
        target.imvEmoji = null;
        target.imvAt = null;
        target.imvImage = null;
        target.imvVideo = null;
        target.ll_niming = null;
        target.etReply = null;
        target.tvSend = null;
        target.emojiViewpager = null;
        target.circleIndicator = null;
        target.RlEmojiRoot = null;
        target.recyclerView = null;
    }
}
