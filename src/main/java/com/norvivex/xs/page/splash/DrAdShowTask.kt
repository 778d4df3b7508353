package com.norvivex.xs.page.splash

import com.norvivex.xs.ad.DrAdManager
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.utils.image.BitmapLoader

internal class DrAdShowTask(val outer: DrAdCallback, val ad: DrAdBean?) : Runnable {
    override fun run() {
        // A null ad throws here.
        BitmapLoader.ImageLoader.loadImage(
                outer.activity.adImage,
                ad!!.img
        )
        // Called with 0 when the image is shown; the click listener passes 1.
        DrAdManager.instance.handleAdAction(outer.activity, ad, 0)
        outer.activity.adImage!!.setOnClickListener(DrAdClickListener(this@DrAdShowTask))
    }
}
