package com.norvivex.xs.utils

import android.app.Activity
import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.norvivex.xs.ad.ChouyuAdManager
import com.norvivex.xs.ad.DrAdManager
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.ad.ToutiaoAdManager

/**
 * Start-up work (ad SDKs, start time), done once for the application; the callback always runs.
 * The image loader starts earlier, with the application (initImageLoader).
 */
class AppInitializer {
    private var startedApp: Application? = null

    fun start(activity: Activity, callback: () -> Unit) {
        val app = activity.application
        if (startedApp !== app) {
            startedApp = app
            ToutiaoAdManager.init(app)
            DrAdManager.init(app)
            ChouyuAdManager.init(app)
            SettingsStore.setAppStartTime(System.currentTimeMillis())
        }
        callback()
    }

    companion object {
        val instance = AppInitializer()

        /** Called by XsApp: layouts with image views need it before the first screen shows. */
        fun initImageLoader(app: Application) {
            if (!Fresco.hasBeenInitialized()) {
                // Java heap buffers and the Java transcoder: no native image code is needed.
                Fresco.initialize(app, ImagePipelineConfig.newBuilder(app)
                        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                        .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                        .experiment().setNativeCodeDisabled(true)
                        .build())
            }
        }
    }
}
