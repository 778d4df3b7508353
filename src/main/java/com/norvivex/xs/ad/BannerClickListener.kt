package com.norvivex.xs.ad

import android.app.Activity
import android.view.View

// A tap on the Dianrui banner reports the click and opens the ad.
class BannerClickListener(private val action: BannerBitmapAction) : View.OnClickListener {
    override fun onClick(v: View) {
        DrAdManager.handleAdAction(v.context as Activity, action.bean, 1)
    }
}
