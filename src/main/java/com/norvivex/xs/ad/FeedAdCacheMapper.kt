package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.norvivex.xs.bean.support.CachedAd
import com.norvivex.xs.utils.image.BitmapLoader
import rx.functions.Func1

object FeedAdCacheMapper : Func1<TTFeedAd?, Unit?> {
    override fun call(t: TTFeedAd?): Unit? {
        // The in-flight flag is cleared before the image download so the refill call below can
        // start another request, and also when no ad came.
        ToutiaoAdManager.setLoadingFeed(false)
        if (t == null) return null
        val image: TTImage = t.imageList[0]
        val bitmap = BitmapLoader.ImageLoader.loadBitmap(image.imageUrl)
        if (bitmap != null) {
            // Under the lock that the takers hold. The refill is chained here, so a failed image
            // download stops the loop until a taker triggers loadFeedAds again.
            synchronized(ToutiaoAdManager) {
                ToutiaoAdManager.getCachedAds().add(CachedAd(t, bitmap))
                ToutiaoAdManager.loadFeedAds()
            }
        }
        return Unit
    }

}
