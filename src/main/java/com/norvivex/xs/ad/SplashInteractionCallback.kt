package com.norvivex.xs.ad

import android.view.View
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.norvivex.xs.page.main.MainActivity

class SplashInteractionCallback(private val outer: SplashLoadCallback) : TTSplashAd.AdInteractionListener {
    override fun onAdClicked(view: View, type: Int) {
    }

    override fun onAdSkip() {
        MainActivity.launch(outer.activity, outer.slotId, outer.launchTarget)
    }

    override fun onAdTimeOver() {
    }

    override fun onAdShow(view: View, type: Int) {
    }

}
