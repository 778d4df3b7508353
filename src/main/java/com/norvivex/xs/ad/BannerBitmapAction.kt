/*
 * Runs on the main thread: it shows a loaded banner bitmap, reports a display, and wires the click
 * listener. A null bitmap leaves the view untouched.
 */
package com.norvivex.xs.ad

import android.app.Activity
import android.graphics.Bitmap
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.utils.ScreenUtils
import rx.functions.Action1

class BannerBitmapAction(private val host: BannerImageSubscriber, val bean: DrAdBean) : Action1<Bitmap?> {

    override fun call(t: Bitmap?) {
        t?.also {
            // Height is the screen width divided by 3.2, truncated: 1080 px gives 337.
            host.imageView.layoutParams.height = (ScreenUtils.getScreenWidth() / 3.2).toInt()
            host.imageView.setImageBitmap(it)
            // Action 0 only reports. The view's context must be an Activity, or the cast throws.
            DrAdManager.handleAdAction(host.imageView.context as Activity, bean, 0)
            host.imageView.setOnClickListener(BannerClickListener(this@BannerBitmapAction))
        }
    }

}
