package com.eldania.forum.activity.guide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.eldania.forum.R;

/**
 * The launcher: hosts the guide pager, image page first, then the video page.
 */
public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The pages are fragments held by this activity's support fragment manager.
        viewPager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
    }
}
