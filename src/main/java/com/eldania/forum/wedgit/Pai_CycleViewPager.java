/*
 * A ViewPager that loops its pages by default. setAdapter wraps the given adapter in
 * InfiniteAdapter, which adds a copy of the last page in front and a copy of the first page at the
 * end, and starts on position 1, the first real page. LoopPageListener is installed by the
 * constructors and again on each setOnPageChangeListener call. It passes events to the caller's
 * listener and, when scrolling stops on a copy, jumps without animation to the matching real page.
 * setPagerType(0) switches both setters to plain ViewPager behaviour and must be called before
 * them to take effect.
 */
package com.eldania.forum.wedgit;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class Pai_CycleViewPager extends ViewPager {

    /**
     * Left null until setAdapter runs with type 1. While it is null, LoopPageListener never jumps.
     */
    private InfiniteAdapter wrapperAdapter;
    /**
     * 1 means looping and is the default; 0 means plain paging.
     */
    private int type=1;
    public Pai_CycleViewPager(Context context) {
        super(context);
        // type is already 1 here, because field initializers run before the constructor body, so a
        // LoopPageListener with no delegate is installed.
        setOnPageChangeListener(null);
    }

    public Pai_CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (type==0){
            super.setAdapter(adapter);
        }else if (type==1){
            wrapperAdapter = new InfiniteAdapter(adapter);
            super.setAdapter(wrapperAdapter);
            // Starts on the first real page rather than on the leading copy.
            setCurrentItem(1);
        }

    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (type==0){
            super.setOnPageChangeListener(listener);
        }else if (type==1){
            // The caller's listener is wrapped, but it still receives the raw wrapper positions,
            // including the copies at 0 and count + 1.
            super.setOnPageChangeListener(new LoopPageListener(listener));
        }
    }

    public void setPagerType(int types){
        this.type=types;
    }

    public class InfiniteAdapter extends PagerAdapter {
        private PagerAdapter innerAdapter;

        public InfiniteAdapter(PagerAdapter adapter) {
            this.innerAdapter = adapter;
            // Changes in the inner adapter are passed on, so the pager refreshes its wrapped
            // pages.
            this.innerAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    InfiniteAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    InfiniteAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            // Two extra slots: a copy of the last page before the first and a copy of the first
            // page after the last. An empty inner adapter gives no pages.
            return innerAdapter.getCount() == 0 ? 0 : innerAdapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return innerAdapter.isViewFromObject(view, object);
        }

        /**
         * With 3 inner pages, the formula gives (0 + 2) % 3 = 2 for the leading copy and (4 + 2) %
         * 3 = 0 for the trailing one.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Mapped to the inner position as in instantiateItem.
            innerAdapter.destroyItem(container, (position + innerAdapter.getCount() - 1) % innerAdapter.getCount(), object);
        }

        /**
         * Maps a wrapper position to an inner one. With 3 pages, 0 gives 2 (the last page), 4
         * gives 0 (the first page), and 1 to 3 give 0 to 2.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int newPosition;
            if (position == 0) {
                newPosition = innerAdapter.getCount() - 1;
            } else if (position == innerAdapter.getCount() + 1) {
                newPosition = 0;
            } else {
                newPosition = position - 1;
            }
            return innerAdapter.instantiateItem(container, newPosition);
        }

    }

    public class LoopPageListener implements OnPageChangeListener {

        //delegate主要用于接收和传递滑动事件
        private OnPageChangeListener delegate;

        /**
         * The last selected wrapper position, set in onPageSelected and read when scrolling
         * settles.
         */
        private int currentPosition;

        public LoopPageListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
            // Once scrolling settles on a copy at either end, jump without animation to the real
            // page it mirrors. With 3 pages, settling on 4 jumps to 1 and settling on 0 jumps to
            // 3. Without a wrapper (not looping) there is nothing to jump.
            if (state == ViewPager.SCROLL_STATE_IDLE && getWrapperAdapter(Pai_CycleViewPager.this) != null) {
                if (currentPosition == getWrapperAdapter(Pai_CycleViewPager.this).getCount() - 1) {
                    Pai_CycleViewPager.this.setCurrentItem(1, false);
                } else if (currentPosition == 0) {

                    Pai_CycleViewPager.this.setCurrentItem(getWrapperAdapter(Pai_CycleViewPager.this).getCount() - 2, false);
                }


            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            this.currentPosition = position;
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
        }

    }

    /**
     * Returns null when setAdapter has not wrapped an adapter.
     */
    private static InfiniteAdapter getWrapperAdapter(Pai_CycleViewPager viewPger) {
        return viewPger.wrapperAdapter;
    }
}
