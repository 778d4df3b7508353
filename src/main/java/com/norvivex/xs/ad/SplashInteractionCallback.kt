package com.norvivex.xs.ad

import android.view.View
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.norvivex.xs.page.splash.SplashActivity

class SplashInteractionCallback(private val callback: SplashLoadCallback) : TTSplashAd.AdInteractionListener {
    override fun onAdClicked(view: View, type: Int) {
    }

    // Goes on through the splash, which launches main once and passes on its extras.
    override fun onAdSkip() {
        (callback.activity as SplashActivity).goToMain()
    }

    override fun onAdTimeOver() {
    }

    override fun onAdShow(view: View, type: Int) {
    }

}
