/*
 * A topic chip that toggles between a selected and an unselected look when tapped. Each change of
 * state posts a TopicSelectEvent on the application bus, carrying the entity set through setmData
 * (null if none was set) and the new flag. Selecting is capped: before it turns on, the view asks
 * its parent TopicView how many topics are already selected. At the cap it shows a toast and
 * leaves its state unchanged.
 */
package com.eldania.forum.wedgit.topicview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrofen.base.entity.event.pai.TopicSelectEvent;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.eldania.forum.MyApplication;
import com.eldania.forum.R;

import common.base.utils.DensityUtils;

public class TopicTextView extends TextView implements View.OnClickListener {
    private boolean topicSelected = false;
    private TopicEntity.DataEntity data;
    /**
     * No cap by default; callers lower it with setMaxSize.
     */
    private int maxSize = Integer.MAX_VALUE;

    public boolean isTopicSelected() {
        return topicSelected;
    }

    /**
     * Only sets the flag; the colours stay as they are and no event is posted.
     */
    public void setmIsSlected(boolean isSlected) {
        this.topicSelected = isSlected;
    }

    public TopicTextView(Context context) {
        this(context, null);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp left and right, 7dp top and bottom, converted to pixels for this screen.
        setPadding(DensityUtils.dp2px(getContext(), 12.0F), DensityUtils.dp2px(getContext(), 7.0F), DensityUtils.dp2px(getContext(), 12.0F), DensityUtils.dp2px(getContext(), 7.0F));
        setTextColor(Color.parseColor("#666666"));
        setBackgroundResource(R.drawable.topic_bg_unselected);
        setTextSize(14.0F);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_short));
    }

    @Override
    public void setSelected(boolean selected) {
        // The parent must be a TopicView, or this cast throws. The limit check only applies when
        // selecting: with maxSize 3 and 3 already selected, setSelected(true) just shows the
        // toast, while setSelected(false) still deselects. View's own selected state is never
        // changed here, because super is not called.
        if (((TopicView) getParent()).getTotalSelectedSize() >= maxSize && selected) {
            Toast.makeText(getContext(), "最多可添加" + maxSize + "个话题", Toast.LENGTH_SHORT).show();
        } else if (!selected) {
            deselect();
        } else {
            setBackgroundResource(R.drawable.topic_bg_selected);
            setTextColor(Color.parseColor("#507daf"));
            topicSelected = true;
            TopicSelectEvent event = new TopicSelectEvent();
            event.setDataEntity(data);
            event.setSlected(true);
            MyApplication.getBus().post(event);
        }
    }

    /**
     * Posts an unselect event even if the chip was already unselected.
     */
    public void deselect() {
        setBackgroundResource(R.drawable.topic_bg_unselected);
        setTextColor(Color.parseColor("#666666"));
        topicSelected = false;
        TopicSelectEvent event = new TopicSelectEvent();
        event.setDataEntity(data);
        event.setSlected(false);
        MyApplication.getBus().post(event);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void onClick(View v) {
        // Taps decide from topicSelected, so a flag set through setmIsSlected changes what the
        // next tap does.
        if (!topicSelected) {
            setSelected(true);
        } else {
            deselect();
        }
    }

    public void setmData(TopicEntity.DataEntity data) {
        this.data = data;
    }

    public TopicEntity.DataEntity getmData() {
        return this.data;
    }
}
