/*
 * Builds the viewer in code: a counter, a save button and a pager that fills the rest of the
 * screen. The attachment list becomes a list of big urls for PhotoPagerAdapter, and the counter
 * follows page changes. Saving looks for the page view whose position tag equals the current item,
 * takes its bitmap and writes it as a JPEG into the shared Pictures collection through the media
 * store; a toast reports the outcome.
 */
package com.eldania.forum.activity.photo;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cyrofen.base.entity.AttachesEntity;
import com.eldania.forum.R;
import com.eldania.forum.base.BaseActivity;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * Pages through "photo_list" from "position"; with "show_num" it shows "n/total", with "show_save"
 * a button that saves the shown photo to the gallery.
 */
public class PhotoSeeAndSaveActivity extends BaseActivity {

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The "photo_list" extra is required; its order is the page order and its size is the
        // counter's total.
        List<AttachesEntity> photos = (List<AttachesEntity>) getIntent().getSerializableExtra("photo_list");
        ViewPager pager = new ViewPager(this);
        TextView number = new TextView(this);
        List<String> urls = new ArrayList<>();
        for (AttachesEntity photo : photos) {
            urls.add(photo.getBig_url());
        }
        pager.setAdapter(new PhotoPagerAdapter(urls));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + photos.size());
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        // Set once directly, so the counter is right for the starting page without waiting for a
        // page change; position 2 of 5 photos shows 3/5.
        number.setText((pager.getCurrentItem() + 1) + "/" + photos.size());
        number.setVisibility(getIntent().getBooleanExtra("show_num", false) ? View.VISIBLE : View.GONE);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setVisibility(getIntent().getBooleanExtra("show_save", false) ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> {
            Bitmap shown = null;
            // The pager also keeps neighbouring pages as children, so the shown one is found by
            // its position tag rather than by its index among the children.
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView image = (ImageView) pager.getChildAt(i);
                // Only a bitmap drawable can be written; while the image is still loading or is
                // another kind of drawable, nothing is found and the failure toast is shown.
                if (Integer.valueOf(pager.getCurrentItem()).equals(image.getTag(R.id.photo_position)) && image.getDrawable() instanceof BitmapDrawable) {
                    shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
                }
            }
            showToast(shown != null && save(shown) ? "保存成功" : "保存失败");
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(number);
        root.addView(save);
        // Zero height with weight 1 lets the pager take whatever height the counter and button
        // leave.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * Returns true only when the compress call reports success; any exception from creating the
     * media store row or opening its stream yields false.
     */
    private boolean save(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                // Quality 100 is the highest JPEG quality; try-with-resources closes the stream
                // whether or not compress succeeds.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void setAppTheme() {
    }
}
