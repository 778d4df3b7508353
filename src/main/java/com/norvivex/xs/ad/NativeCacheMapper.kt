/*
 * Turns a Chouyu response into ChouyuAdManager's cached ad by loading the rows' image
 * synchronously. The ad is stored only when both rows and bitmap exist; otherwise the earlier
 * cached ad stays.
 */
package com.norvivex.xs.ad

import com.chouyu.ad.model.GetAdResponse
import com.norvivex.xs.bean.support.CachedAd
import com.norvivex.xs.utils.image.BitmapLoader
import rx.functions.Func1

object NativeCacheMapper : Func1<GetAdResponse?, Unit?> {

    fun cacheAd(adResponse: GetAdResponse?) {
        val rows = adResponse?.rows
        if (rows != null) {
            val bitmap = BitmapLoader.ImageLoader.loadBitmap(rows.imgUrl)
            if (bitmap != null) {
                ChouyuAdManager.setCachedAd(CachedAd(rows, bitmap))
            }
        }
    }

    override fun call(t: GetAdResponse?) {
        cacheAd(t)
    }

}
