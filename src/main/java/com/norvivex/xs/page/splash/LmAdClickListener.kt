package com.norvivex.xs.page.splash

import android.view.View
import com.norvivex.xs.ad.AdConfig

internal class LmAdClickListener(val outer: LmAdShowTask) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before opening the ad: the countdown stops, and returning here goes on to main.
        SplashActivity.skipOnResume = true
        outer.callback.activity.adClicked = true
        AdConfig.instance.showSplash(outer.callback.activity, outer.ad)
    }
}
