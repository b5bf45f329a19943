/*
 * Abstract pager adapter that makes a list loop endlessly: getCount reports Integer.MAX_VALUE, and
 * each page position maps to item position % size. attachTo hooks the adapter to an AutoViewPager
 * and jumps to a page near LOOP_BASE whose index is a multiple of the item count. That page shows
 * item 0 and leaves room to scroll backward, and auto scrolling starts when there is more than one
 * item. Subclasses fill each inflated page's image views through the bind methods. Taps on the
 * main image reach the ItemClickListener with the real item index and the item.
 */
package com.cyrofen.base.autoviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wangjing.base.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoPagerAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private ItemClickListener listener;
    private Context           context;
    private ColorDrawable     placeholder;
    private List<T>           items = new ArrayList<>();
    private AutoViewPager viewPager;

    /**
     * The start page is LOOP_BASE - LOOP_BASE % n, the largest multiple of n not above 1000. With
     * 3 items that is 999, which shows item 0.
     */
    private final static int LOOP_BASE = 1000;

    public AutoPagerAdapter (Context context, List<T> items){

        this.context = context;
        // The list is stored as given, not copied, so addItem also adds to the caller's list.
        this.items = items;
        placeholder = new ColorDrawable(Color.parseColor("#D9D5D5"));
    }

    public AutoPagerAdapter (Context context, List<T> items, ItemClickListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Static accessors used by the click handler built in instantiateItem.
     */
    public static ItemClickListener getListener (AutoPagerAdapter adapter){
        return adapter.listener;
    }

    public static List getItems (AutoPagerAdapter adapter){
        return adapter.items;
    }

    public void addItem (T item){
        items.add(item);
        // getCount stays Integer.MAX_VALUE, but every modulo mapping now uses the new size.
        notifyDataSetChanged();
    }

    public abstract void bindBackground (ImageView imageView, T t);

    public abstract void bindCloseIcon (ImageView imageView, T t);

    public abstract void bindMainImage (ImageView imageView, int position, T t);

    public abstract void bindOverlay (ImageView imageView, T t);

    /**
     * Real number of items, unlike getCount, which reports the looping page count.
     */
    public int getItemCount (){
        return items == null ? 0 : items.size();
    }

    @Override
    public void destroyItem (ViewGroup container, final int position, Object object){
        // The cast expects the page root inflated in instantiateItem to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Needs the pager set by attachTo. With no items it is 0.
     */
    public int getCurrentPosition (){
        // For example, 3 items with the pager on page 1001 give item 2.
        return getItemCount() == 0 ? 0 : viewPager.getCurrentItem() % getItemCount();
    }

    public void attachTo (AutoViewPager viewPager, final AutoPagerAdapter adapter){
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        if ( items == null || items.size() == 0 )
            return;
        // For example, 4 items give 1000 - 0 = 1000, and 7 items give 1000 - 6 = 994.
        int startPosition = LOOP_BASE - (LOOP_BASE % getItemCount());
        viewPager.setCurrentItem(startPosition);
        // 多于一个时才自动轮播
        if ( items.size() > 1 )
            viewPager.startAutoScroll();
    }

    @Override
    public int getCount (){
        // Any non-null list reports the maximum page count so the pager can keep scrolling
        // forward.
        return items == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject (View view, Object object){
        return view == object;
    }

    @Override
    public void onPageSelected (int position){

    }

    public void selectItem (int position){
        // Positions at or past the item count are ignored. Otherwise, with 3 items, position 2
        // moves the pager to page 999 + 2 = 1001.
        if ( position < items.size() ){
            int baseItem = LOOP_BASE - (LOOP_BASE % getItemCount());
            viewPager.setCurrentItem(baseItem + position);
            if ( items.size() > 1 )
                viewPager.startAutoScroll();
        }
    }

    public void setOnItemClickListener (ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged (int state){

    }

    @Override
    public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels){
    }

    @Override
    public Object instantiateItem (ViewGroup container, final int position){
        if ( items == null || items.size() == 0 )
            return null;
        View view = LayoutInflater.from(context).inflate(R.layout.item_pai_recommend_ad_img, container, false);
        ImageView back_ground = view.findViewById(R.id.ad_image);
        ImageView overlay = view.findViewById(R.id.imv_ad);
        ImageView closeIcon = view.findViewById(R.id.image_close_ad);
        // position is the raw loop position. The item index is recomputed at click time with the
        // current item count.
        back_ground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(AutoPagerAdapter.this) != null) {
                    getListener(AutoPagerAdapter.this).onItemClick(position % getItemCount(), (T) getItems(AutoPagerAdapter.this).get(position % getItemCount()));
                }
            }
        });
        // bindBackground receives the imv_ad view, while bindMainImage receives the ad_image view,
        // which is also the clickable one.
        bindBackground(overlay, items.get(position % getItemCount()));
        bindCloseIcon(closeIcon, items.get(position % getItemCount()));
        // bindMainImage gets the raw loop position rather than the reduced item index.
        bindMainImage(back_ground, position, items.get(position % getItemCount()));
        container.addView(view);
        // Posted so that it runs after layout, when the overlay's measured height is known. The
        // close icon is then made a square as tall as the overlay.
        overlay.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = closeIcon.getLayoutParams();
                layoutParams.height = overlay.getMeasuredHeight();
                layoutParams.width = overlay.getMeasuredHeight();
                closeIcon.setLayoutParams(layoutParams);
            }
        });
        return view;
    }

    /**
     * The static getListener returns an untyped listener, which is why the click handler casts the
     * item to T.
     */
    public abstract static interface ItemClickListener<T> {
        public void onItemClick (int position, T t);
    }
}
