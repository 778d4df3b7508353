package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTImage
import com.norvivex.xs.bean.support.CachedAd
import com.norvivex.xs.utils.image.BitmapLoader
import rx.functions.Func1

object FeedAdCacheMapper : Func1<TTFeedAd?, Unit?> {
    override fun call(t: TTFeedAd?): Unit? {
        if (t == null) return null
        // The in-flight flag is cleared before the image download so the refill call below can
        // start another request.
        ToutiaoAdManager.setLoadingFeed(false)
        val image: TTImage = t.imageList[0]
        val bitmap = BitmapLoader.imageLoader.loadBitmap(image.imageUrl)
        if (bitmap != null) {
            ToutiaoAdManager.getCachedAds().add(CachedAd(t, bitmap))
            // The refill is chained here, so a failed image download stops the loop until a taker
            // triggers loadFeedAds again.
            ToutiaoAdManager.loadFeedAds()
        }
        return Unit
    }

}
