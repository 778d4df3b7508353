package com.norvivex.xs.ad

import com.chouyu.ad.model.GetAdResponse
import com.norvivex.xs.bean.support.CachedAd
import com.norvivex.xs.utils.image.BitmapLoader
import rx.functions.Func1

// Stores the preloaded Chouyu ad (slot 6) with its image as the pending ad.
class AdCacheMapper : Func1<GetAdResponse?, Unit?> {

    override fun call(t: GetAdResponse?): Unit? {
        val rows = t?.rows ?: return null
        val bitmap = BitmapLoader.ImageLoader.loadBitmap(rows.imgUrl) ?: return null
        ChouyuAdManager.setPendingAd(CachedAd(rows, bitmap))
        return Unit
    }

    companion object {
        val instance = AdCacheMapper()
    }
}
