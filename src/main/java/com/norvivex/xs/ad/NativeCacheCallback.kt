/*
 * Receives the Chouyu cache request's result and moves it to an io thread, so that
 * NativeCacheMapper's blocking image load runs there.
 */
package com.norvivex.xs.ad

import com.chouyu.ad.model.GetAdResponse
import com.chouyu.ad.net.NetManager
import com.norvivex.xs.subscriber.AdSubscriber
import rx.Observable
import rx.schedulers.Schedulers

object NativeCacheCallback : NetManager.LoadAdCallback {
    override fun onResult(adResponse: GetAdResponse?) {
        Observable.just(adResponse)
                .observeOn(Schedulers.io())
                .map(NativeCacheMapper)
                .subscribe(AdSubscriber())
    }
}
