/*
 * Receives the results of ToutiaoAdManager.loadFeedAds. An error clears the in-flight flag. On
 * success only the first ad goes to FeedAdCacheMapper on an io thread, and that mapper clears the
 * flag even for an empty list.
 */
package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import rx.Observable
import rx.schedulers.Schedulers
import com.norvivex.xs.subscriber.AdSubscriber

internal class FeedAdLoadListener : TTAdNative.FeedAdListener {
    override fun onError(code: Int, message: String) {
        ToutiaoAdManager.setLoadingFeed(false)
    }

    override fun onFeedAdLoad(ads: MutableList<out TTFeedAd>?) {
        Observable.just(ads?.firstOrNull())
                .observeOn(Schedulers.io())
                .map(FeedAdCacheMapper)
                .subscribe(AdSubscriber())
    }

}
