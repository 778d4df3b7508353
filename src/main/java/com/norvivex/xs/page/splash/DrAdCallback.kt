package com.norvivex.xs.page.splash

import com.norvivex.xs.bean.DrAdBean

// Receives the Dianrui splash ad and shows it on the UI thread.
class DrAdCallback(val activity: SplashActivity) : (DrAdBean?) -> Unit {
    override fun invoke(ad: DrAdBean?) {
        if (ad != null) {
            activity.runOnUiThread(DrAdShowTask(this, ad))
        }
    }
}
