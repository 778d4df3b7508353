/*
 * Downloads the ad's image on the calling thread and, only if it loads, makes the ad and its
 * bitmap the manager's current ad. A null bean or a failed image keeps the previous current ad.
 */
package com.norvivex.xs.ad

import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.bean.support.CachedAd
import com.norvivex.xs.utils.image.BitmapLoader
import rx.functions.Func1

object CacheAdAddFunc : Func1<DrAdBean, Unit> {

    fun addCachedAd(bean: DrAdBean?) {
        bean?.also {
            BitmapLoader.ImageLoader.loadBitmap(it.img)?.let { bitmap ->
                val cachedAd = CachedAd(it, bitmap)
                DrAdManager.setCurrentAd(cachedAd)
            }
        }
    }

    override fun call(t: DrAdBean?) {
        addCachedAd(t)
    }

}
