/*
 * Maps an ad bean to its downloaded image, passing on null when loading fails. The bean itself
 * must not be null.
 */
package com.norvivex.xs.ad

import android.graphics.Bitmap
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.utils.image.BitmapLoader
import rx.functions.Func1

object DrAdBitmapFunc : Func1<DrAdBean, Bitmap?> {
    override fun call(t: DrAdBean?): Bitmap? {
        return BitmapLoader.ImageLoader.loadBitmap(t!!.img)
    }

}
