package lib.base.core.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import java.util.Set;

/**
 * Stand-in for the reward-video ad service (an ad SDK, not served here). It holds the ad ids in
 * HELD_AD_IDS: loading another id ends in onError. Loading a held one reports onVideoLoaded and
 * onVideoCached, and shows the ad when asked; showing opens a plain window with a close button and
 * reports onAdShow, and closing it reports onClose.
 */
public class RewardVideoManager {

    public static final Set<String> HELD_AD_IDS = Set.of("reward_video_1001");

    private static final RewardVideoManager INSTANCE = new RewardVideoManager();

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }

    public void loadRewardVideo(Context context, Activity activity, String adId, RewardVideoListener listener,
                                Boolean show, Boolean preload) {
        if (!HELD_AD_IDS.contains(adId)) {
            listener.onError(new Error("no reward video for ad id " + adId));
            return;
        }
        RewardVideo video = new RewardVideo(listener);
        listener.onVideoLoaded(video);
        listener.onVideoCached(video);
        if (show) {
            showRewardVideo(video, activity);
        }
    }

    public void showRewardVideo(Object rewardVideo, Activity activity) {
        RewardVideoListener listener = ((RewardVideo) rewardVideo).listener;
        Dialog window = new Dialog(activity);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> window.dismiss());
        window.setContentView(close);
        window.setOnDismissListener(d -> listener.onClose());
        window.show();
        listener.onAdShow();
    }

    private static class RewardVideo {
        final RewardVideoListener listener;

        RewardVideo(RewardVideoListener listener) {
            this.listener = listener;
        }
    }
}
