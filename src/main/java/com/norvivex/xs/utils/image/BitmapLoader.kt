package com.norvivex.xs.utils.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.facebook.drawee.view.SimpleDraweeView
import java.net.HttpURLConnection
import java.net.URL

object BitmapLoader {
    object ImageLoader {
        // Fresco loads and shows the image; a null url leaves the view as it is.
        fun loadImage(view: SimpleDraweeView?, url: String?) {
            if (url != null) view?.setImageURI(url)
        }

        // Downloads and decodes on the calling thread (callers are on io); null on any failure.
        fun loadBitmap(url: String?): Bitmap? = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }
}
