/*
 * Shows a loaded DR splash ad: loads its img into adImage, reports it to DrAdManager with action
 * 0, then routes image clicks through DrAdClickListener.
 */
package com.norvivex.xs.page.splash

import com.norvivex.xs.ad.DrAdManager
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.utils.image.BitmapLoader

internal class DrAdShowTask(val callback: DrAdCallback, val ad: DrAdBean?) : Runnable {
    override fun run() {
        BitmapLoader.ImageLoader.loadImage(
                callback.activity.adImage,
                ad!!.img
        )
        DrAdManager.handleAdAction(callback.activity, ad, 0)
        callback.activity.adImage!!.setOnClickListener(DrAdClickListener(this))
    }
}
