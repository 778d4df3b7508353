package com.norvivex.xs.page.splash

import android.view.View
import com.norvivex.xs.ad.DrAdManager

internal class DrAdClickListener(val task: DrAdShowTask) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before opening the ad: the countdown stops, and returning here goes on to main.
        SplashActivity.skipOnResume = true
        task.callback.activity.adClicked = true
        DrAdManager.handleAdAction(task.callback.activity, task.ad, 1)
    }
}
