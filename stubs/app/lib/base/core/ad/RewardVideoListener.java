package lib.base.core.ad;

/**
 * Stand-in for the reward-video ad service's listener (an ad SDK, not served here).
 */
public interface RewardVideoListener {
    void onAdShow();

    void onVideoLoaded(Object rewardVideo);

    void onVideoCached(Object rewardVideo);

    void onError(Error error);

    void onAdClick();

    void onVideoComplete();

    void onClose();
}
