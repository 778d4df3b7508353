package com.norvivex.xs.page.splash

import android.view.View
import com.norvivex.xs.ad.AdConfig

internal class LmAdClickListener(val outer: LmAdShowTask) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before opening the ad so returning here goes on to main.
        SplashActivity.skipOnResume = true
        AdConfig.instance.showSplash(outer.callback.activity, outer.ad)
    }
}
