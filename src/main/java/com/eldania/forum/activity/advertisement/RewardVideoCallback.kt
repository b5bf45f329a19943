/*
 * Forwards RewardVideoManager callbacks to RewardVideoActivity. Only onError and onClose act: they
 * call handleResult with result 2 and the error message, or result 1. Both pass the nonce captured
 * at construction; the other callbacks do nothing.
 */
package com.eldania.forum.activity.advertisement

import lib.base.core.ad.RewardVideoListener

class RewardVideoCallback(private val activity: RewardVideoActivity, private val nonce: String?) :
    RewardVideoListener {
    override fun onAdShow() {

    }

    override fun onVideoLoaded(rewardVideo: Any) {

    }

    override fun onError(error: Error) {
        activity.handleResult(2, nonce, "暂无合适的视频资源,请稍后再试", error.message)
    }

    override fun onVideoCached(rewardVideo: Any) {

    }

    override fun onAdClick() {}

    override fun onVideoComplete() {

    }

    override fun onClose() {
        activity.handleResult(1, nonce, "", "")
    }

}
