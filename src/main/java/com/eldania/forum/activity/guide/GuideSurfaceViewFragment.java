package com.eldania.forum.activity.guide;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.base.BaseFragment;
import com.eldania.forum.MainTabActivity;
import com.eldania.forum.R;

/**
 * Plays the guide video on a SurfaceView. A tap on the view after playback ends opens
 * MainTabActivity and closes the guide.
 */
public class GuideSurfaceViewFragment extends BaseFragment implements SurfaceHolder.Callback {

    @BindView(R.id.surfaceview)
    public SurfaceView surfaceView;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    @Override
    public void init() {
        ButterKnife.bind(this, getView());

        initPlayer();

        setupListeners();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_guide_surfaceview;
    }

    private void setupListeners() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                surfaceView.setEnabled(true);

            }
        });

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, MainTabActivity.class);
                startActivity(intent);
                // Finishing the host activity takes the guide off the back stack, so Back from the
                // main tabs does not return here.
                getActivity().finish();
            }
        });
    }

    private void initPlayer() {
        // The view stays disabled until the completion listener enables it, so taps during
        // playback do not leave the guide.
        surfaceView.setEnabled(false);
        mediaPlayer = new MediaPlayer();
        surfaceHolder = surfaceView.getHolder();
        // The data source is set and prepared in surfaceCreated, because the player can only be
        // given a display once the surface exists.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A playing player is stopped before release.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the clip plays again from its start (pause and seek:
        // a stopped player would need preparing again before start). Leaving the page disables
        // the tap again. The null checks cover a hint that arrives before init() has built the player
        // or bound the view.
        if (getUserVisibleHint()) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.seekTo(0);
                }
                mediaPlayer.start();
            }
        } else {
            if (surfaceView != null) {
                surfaceView.setEnabled(false);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // 音频流类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 视频输出目的地
        mediaPlayer.setDisplay(this.surfaceHolder);
        try {
            // prepare() is synchronous. On a failure the player stays unprepared and never
            // completes, so the tap that leaves the guide is enabled at once.
            mediaPlayer.setDataSource(mContext, Uri.parse("android.resource://"+mContext.getPackageName()+"/"+R.raw.guide));
            // 缓冲
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            surfaceView.setEnabled(true);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
