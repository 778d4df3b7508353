package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTAdManager

// Holds the Pangle SDK manager.
object AdSdkProvider {
    private val manager = TTAdManager()

    fun get() = manager
}
