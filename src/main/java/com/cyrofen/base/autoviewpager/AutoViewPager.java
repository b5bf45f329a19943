package com.cyrofen.base.autoviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager that AutoPagerAdapter attaches to: startAutoScroll moves to the next page at a fixed
 * interval until the pager leaves the window.
 */
public class AutoViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    private final Runnable scrollNext = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1);
            // Reposts itself, so paging goes on until the callback is removed.
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPagerAdapter getAutoAdapter() {
        // Throws ClassCastException if a different adapter type is set. Returns null if no adapter
        // is set.
        return (AutoPagerAdapter) getAdapter();
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from stacking several loops.
        removeCallbacks(scrollNext);
        postDelayed(scrollNext, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no page change runs after the pager leaves the window.
        removeCallbacks(scrollNext);
        super.onDetachedFromWindow();
    }
}
