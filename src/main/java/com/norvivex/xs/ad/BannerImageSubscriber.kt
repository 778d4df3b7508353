/*
 * When an ad request succeeds, loads its image on the io scheduler, then switches back to the main
 * thread and hands the bitmap to BannerBitmapAction. A failure is only logged, so the banner stays
 * as it was.
 */
package com.norvivex.xs.ad

import android.util.Log
import android.widget.ImageView
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.subscriber.AdSubscriber
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BannerImageSubscriber(val imageView: ImageView) : AdSubscriber<DrAdBean>() {
    override fun onSuccess(bean: DrAdBean) {
        Observable.just(bean)
            .observeOn(Schedulers.io())
            .map(DrAdBitmapFunc)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BannerBitmapAction(this@BannerImageSubscriber, bean))
    }

    override fun onFailure(error: String?) {
        Log.e("", error)
    }

}
