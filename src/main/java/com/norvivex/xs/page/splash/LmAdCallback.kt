package com.norvivex.xs.page.splash

import com.chouyu.ad.model.GetAdResponse
import com.chouyu.ad.net.NetManager

// Receives the LM splash ad and shows it on the UI thread.
class LmAdCallback(val activity: SplashActivity) : NetManager.LoadAdCallback {
    override fun onResult(response: GetAdResponse?) {
        response?.rows?.let { activity.runOnUiThread(LmAdShowTask(this, it)) }
    }
}
