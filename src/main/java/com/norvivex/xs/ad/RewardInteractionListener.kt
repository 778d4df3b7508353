/*
 * Forwards reward video events to the listener set by ToutiaoAdManager.setClickListener.
 * Completion reports onVideoFinished(true) and a verified reward calls onRewardVerified. Every
 * other event is dropped, and so is every event when no listener is set.
 */
package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

internal class RewardInteractionListener : TTRewardVideoAd.RewardAdInteractionListener{
    override fun onAdShow() {

    }

    override fun onAdVideoBarClick() {

    }

    override fun onAdClose() {

    }

    override fun onVideoComplete() {
        ToutiaoAdManager.getClickListener()?.onVideoFinished(true)
    }

    override fun onVideoError() {

    }

    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
        if (rewardVerify)
            ToutiaoAdManager.getClickListener()?.onRewardVerified()
    }

}
