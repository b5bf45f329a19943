/*
 * Uses a VideoView as the whole content and starts it on the path from the intent.
 */
package com.eldania.forum.activity.Pai;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.eldania.forum.base.BaseActivity;

/**
 * Plays the video at "video_path".
 */
public class VideoPlayActivity extends BaseActivity {

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setVideoPath(getIntent().getStringExtra("video_path"));
        // Calling start before preparation is allowed: VideoView records the request and plays
        // once the video is ready.
        video.start();
    }

    @Override
    protected void setAppTheme() {
    }
}
