/*
 * Takes the first feed ad from a load, or null for an empty or null list, and passes it on the io
 * scheduler to FeedAdPendingMapper. A load error is shown as a toast with its message.
 */
package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.norvivex.xs.subscriber.AdSubscriber
import com.norvivex.xs.utils.ToastUtil
import rx.Observable
import rx.schedulers.Schedulers

class FeedAdCallback: TTAdNative.FeedAdListener {
    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        Observable.just(ads?.firstOrNull())
                .observeOn(Schedulers.io())
                .map(FeedAdPendingMapper)
                .subscribe(AdSubscriber())
    }

    override fun onError(code: Int, message: String) {
        ToastUtil.show(message)
    }


}
