package com.norvivex.xs.page.splash

import android.view.View
import com.norvivex.xs.ad.AdConfig

internal class LmAdClickListener(val task: LmAdShowTask) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before opening the ad: the countdown stops, and returning here goes on to main.
        SplashActivity.skipOnResume = true
        task.callback.activity.adClicked = true
        AdConfig.instance.showSplash(task.callback.activity, task.ad)
    }
}
