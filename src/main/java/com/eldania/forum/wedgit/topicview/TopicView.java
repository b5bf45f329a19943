package com.eldania.forum.wedgit.topicview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds topic chips (TopicTextView) in a row.
 */
public class TopicView extends LinearLayout {

    public TopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many of the chips are selected. */
    public int getTotalSelectedSize() {
        int selected = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Children that are not TopicTextView are skipped, so only chips count; with no
            // children the result is 0.
            if (getChildAt(i) instanceof TopicTextView && ((TopicTextView) getChildAt(i)).isTopicSelected()) {
                selected++;
            }
        }
        return selected;
    }
}
