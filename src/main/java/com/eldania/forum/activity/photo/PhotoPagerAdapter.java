/*
 * Pager adapter over a list of image locations, creating one ImageView per page and loading it
 * with the image loader. The list is held as given, not copied, so a caller that removes an entry
 * and calls notifyDataSetChanged sees the page count shrink.
 */
package com.eldania.forum.activity.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.eldania.forum.R;

import java.util.List;

import lib.image.loader.ImageLoader;

/**
 * Pages of photos (paths or urls), each an ImageView tagged with its position (R.id.photo_position);
 * after a change to the list every page is made again.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final List<String> photos;

    public PhotoPagerAdapter(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        // PhotoSeeAndSaveActivity matches this tag against the pager's current item to find the
        // shown page among the pager's children.
        image.setTag(R.id.photo_position, position);
        ImageLoader.INSTANCE.load(image, photos.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages on a data
        // change, so positions and tags stay in step with the list after a removal.
        return POSITION_NONE;
    }
}
