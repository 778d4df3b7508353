/*
 * Stores each loaded reward video in ToutiaoAdManager, replacing any earlier one, and attaches new
 * interaction and download listeners to it. Load errors and cache notices are ignored.
 */
package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

internal class RewardVideoLoadListener : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String) {

    }

    override fun onRewardVideoCached() {

    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {

        ToutiaoAdManager.setRewardVideoAd(ad)
        ad.setRewardAdInteractionListener(RewardInteractionListener())
        ad.setDownloadListener(AppDownloadListener())
    }

}
