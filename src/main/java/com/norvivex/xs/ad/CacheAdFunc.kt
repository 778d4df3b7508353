/*
 * Fills the manager's prefetch queue: it clears the loading flag, downloads the image and, if that
 * succeeds, appends the ad and asks for the next one.
 */
package com.norvivex.xs.ad

import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.bean.support.CachedAd
import com.norvivex.xs.utils.image.BitmapLoader
import rx.functions.Func1

object CacheAdFunc : Func1<DrAdBean, Unit> {

    fun cacheAd(bean: DrAdBean?) {
        bean?.also {
            DrAdManager.setLoading(false)
            BitmapLoader.ImageLoader.loadBitmap(it.img)?.let { bitmap ->
                val cachedAd = CachedAd(it, bitmap)
                // Under the lock that pollCachedAd takes on the main thread.
                synchronized(DrAdManager) {
                    DrAdManager.adCache.add(cachedAd)
                    // Chains the next fetch. With 2 queued, the add makes 3 and another fetch
                    // starts; that fetch makes 4, which stops the chain.
                    DrAdManager.loadAds()
                }
            }
        }
    }

    override fun call(t: DrAdBean?) {
        cacheAd(t)
    }

}
