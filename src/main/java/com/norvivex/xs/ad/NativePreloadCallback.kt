/*
 * Handles the Chouyu preload request with the same io-thread pipeline as NativeCacheCallback, but
 * maps it with AdCacheMapper.instance rather than NativeCacheMapper.
 */
package com.norvivex.xs.ad

import com.chouyu.ad.model.GetAdResponse
import com.chouyu.ad.net.NetManager
import com.norvivex.xs.subscriber.AdSubscriber
import rx.Observable
import rx.schedulers.Schedulers

object NativePreloadCallback : NetManager.LoadAdCallback {
    override fun onResult(adResponse: GetAdResponse?) {
        Observable.just(adResponse)
                .observeOn(Schedulers.io())
                .map(AdCacheMapper.instance)
                .subscribe(AdSubscriber())
    }
}
