package com.norvivex.xs.utils

import android.content.Context

object ChapterCacheUtils {
    // The app's external files dir, or its internal one when no external storage is mounted.
    fun getExternalDir(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).path

    fun getInternalDir(context: Context): String = context.filesDir.path
}
