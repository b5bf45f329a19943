/*
 * Shows the selected photos in a pager with a delete button above it. The caller registers a
 * listener through navToActivity, kept in a static field because it cannot travel in the intent.
 * Each delete removes the current entry from a list the pager adapter shares, refreshes the pages
 * and sends the listener a copy of what is left.
 */
package com.eldania.forum.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.eldania.forum.R;
import com.eldania.forum.base.BaseActivity;
import com.eldania.forum.newforum.callback.GetDataListener;

import java.util.ArrayList;

/**
 * Pages through the selected photos, opened at one; delete drops the shown photo and hands the
 * photos left to the listener (the screen closes when none is left).
 */
public class SeeSelectedPhotoActivity extends BaseActivity {

    /**
     * Set only by navToActivity; the screen has to be opened that way for deletes to be reported.
     */
    private static GetDataListener<ArrayList<String>> listener;

    private ArrayList<String> photos;

    public static void navToActivity(Context context, ArrayList<String> photos, int position, GetDataListener<ArrayList<String>> dataListener) {
        listener = dataListener;
        context.startActivity(new Intent(context, SeeSelectedPhotoActivity.class)
                .putStringArrayListExtra("photos", photos)
                .putExtra("position", position));
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // This same list object goes to PhotoPagerAdapter, so removing from it here removes the
        // page too.
        photos = new ArrayList<>(getIntent().getStringArrayListExtra("photos"));
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PhotoPagerAdapter(photos));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        Button delete = new Button(this);
        delete.setText(R.string.delete);
        delete.setOnClickListener(v -> {
            photos.remove(pager.getCurrentItem());
            pager.getAdapter().notifyDataSetChanged();
            if (listener != null) {
                // A copy is sent so the receiver cannot change the list the pager still shows.
                // With three photos, one delete sends a list of two; deleting the last sends an
                // empty list and then closes the screen.
                listener.getData(new ArrayList<>(photos));
            }
            if (photos.isEmpty()) {
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(delete);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void setAppTheme() {
    }
}
