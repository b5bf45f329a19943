/*
 * Renders one entry of the bottom bar, either as an input-style field with hint text and an
 * optional pen icon, or as an icon button with an optional caption; both forms can carry a badge.
 * bind fills the views from an EveryButtonData and picks which of the two sub-layouts is visible.
 * updateLayout then sizes the button inside its LinearLayout parent, so it must run after the
 * button has been attached. The public view fields are resolved once in bindViews, which every
 * constructor calls.
 */
package com.eldania.forum.wedgit.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrofen.base.entity.EveryButtonData;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.qfui.rlayout.RRelativeLayout;
import com.cyrofen.qfui.rlayout.RTextView;
import com.eldania.forum.R;

import lib.base.utils.DisplayUtils;
import lib.base.utils.StringUtils;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptions;

public class EveryButton extends LinearLayout {
    private Context context;
    public EveryButtonData data;
    public RImageView icon;
    public LinearLayout contentLayout;
    public RelativeLayout normalButton;
    public ImageView penIcon;
    public TextView hintText;
    public TextView messageText;
    public RRelativeLayout inputLayout;
    public ImageView badgeIcon;
    public RTextView badgeText;
    public RelativeLayout root;
    public int index;

    public EveryButton(Context context) {
        super(context);
        bindViews(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public EveryButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    /**
     * inflate with this as parent returns this view, so the local root is the button itself, while
     * the field root is the child with ID root.
     */
    private void bindViews(Context context) {
        this.context = context;
        View root = View.inflate(context, R.layout.every_button_item, this);
        icon = root.findViewById(R.id.iv_icon);
        badgeIcon = root.findViewById(R.id.iv_badge);
        badgeText = root.findViewById(R.id.tv_budge);
        normalButton = root.findViewById(R.id.rl_normal_button);
        penIcon = root.findViewById(R.id.iv_pen);
        hintText = root.findViewById(R.id.tv_hint_text);
        contentLayout = root.findViewById(R.id.ll_ed_content);
        inputLayout = root.findViewById(R.id.rl_input);
        this.root = root.findViewById(R.id.root);
        messageText = root.findViewById(R.id.tv_message);

    }

    public void bind(int count, int i, EveryButtonData data) {
        this.data = data;
        index = i;

        // Each branch shows one sub-layout and hides the other, so rebinding the same button to a
        // different kind of item switches its look cleanly.
        if (data.isInput()) {
            normalButton.setVisibility(GONE);
            inputLayout.setVisibility(VISIBLE);
            hintText.setText(data.msg);
            if (data.isNeedPen()) {
                penIcon.setVisibility(VISIBLE);
            } else {
                penIcon.setVisibility(GONE);
            }

        } else {
            normalButton.setVisibility(VISIBLE);
            inputLayout.setVisibility(GONE);
            // A value of -1 means there is no local drawable, and the image is then loaded from
            // icon_url. Both paths use the same grey placeholder, error colour and centerCrop.
            if(data.getIconResource()!=-1){
                ImageLoader.INSTANCE.loadResource(icon,data.getIconResource(), ImageOptions.Companion.placeholder(R.color.color_f2f2f2).error(R.color.color_f2f2f2).centerCrop().build());
            }else{
                ImageLoader.INSTANCE.loadUrl(icon, data.icon_url, ImageOptions.Companion.placeholder(R.color.color_f2f2f2).error(R.color.color_f2f2f2).centerCrop().build());
            }
            if(StringUtils.isEmpty(data.msg)){
                messageText.setVisibility(View.GONE);
            }else{
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(data.msg);
            }

        }
        // The badge is hidden for an empty value or the literal "0"; any other string is shown as
        // is, e.g. "11".
        if (StringUtils.isEmpty(data.badge) || "0".equals(data.badge)) {
            badgeText.setVisibility(GONE);
        } else {
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(data.badge);
        }

    }

    /**
     * The cast needs a LinearLayout parent. Input items get 13dp side margins and weight 1, so
     * they share the width left over. Other items get a fixed width of 50dp.
     */
    public void updateLayout(int size, int i, EveryButtonData data) {

        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (data.isInput()) {

            layoutParams.leftMargin = DisplayUtils.dp2px(context, 13f);
            layoutParams.rightMargin = DisplayUtils.dp2px(context, 13f);
            // The content is centred only for a lone input, or for an input at index 0 of two.
            // Example: for [input, icon] the input is centred; for [icon, input] it is not.
            if (size == 1) {
                adjustContentLayout();
            } else if (size == 2) {
                if (i == 0) {
                    adjustContentLayout();
                }

            }
            layoutParams.weight = 1;
        } else {
            layoutParams.width = DisplayUtils.dp2px(getContext(), 50);
        }
        setLayoutParams(layoutParams);
    }

    /**
     * The cast needs contentLayout's parent to be a RelativeLayout. Shrinking the content to
     * wrap_content and adding CENTER_HORIZONTAL centres it within the input area.
     */
    private void adjustContentLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout.setLayoutParams(layoutParams);
    }
}
