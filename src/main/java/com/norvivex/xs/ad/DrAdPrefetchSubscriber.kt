/*
 * Receives a prefetched ad and moves it to the io scheduler for CacheAdFunc to queue. On failure
 * it clears the loading flag so a later loadAds can try again.
 */
package com.norvivex.xs.ad

import android.util.Log
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.subscriber.AdSubscriber
import rx.Observable
import rx.schedulers.Schedulers

class DrAdPrefetchSubscriber : AdSubscriber<DrAdBean>() {

    override fun onSuccess(bean: DrAdBean) {
        Observable.just(bean)
                .observeOn(Schedulers.io())
                .map(CacheAdFunc)
                .subscribe(AdSubscriber())
    }

    override fun onFailure(error: String?) {
        Log.e("", error)
        DrAdManager.setLoading(false)
    }

}
