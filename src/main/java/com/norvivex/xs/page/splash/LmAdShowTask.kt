package com.norvivex.xs.page.splash

import com.chouyu.ad.model.GetAdResponse
import com.norvivex.xs.utils.image.BitmapLoader

internal class LmAdShowTask(val callback: LmAdCallback, val ad: GetAdResponse.Rows) : Runnable {
    override fun run() {
        BitmapLoader.ImageLoader.loadImage(callback.activity.adImage, ad.imgUrl)
        ad.uploadShowEvent(callback.activity)
        callback.activity.adImage!!.setOnClickListener(LmAdClickListener(this))
    }
}
