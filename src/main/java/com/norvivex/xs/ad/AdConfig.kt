package com.norvivex.xs.ad

import android.app.Activity
import com.chouyu.ad.Chouyu
import com.chouyu.ad.model.GetAdResponse
import com.norvivex.xs.page.splash.LmAdCallback

/**
 * Ad switches, following SettingsStore's flags, and the LM splash ad (served by the Chouyu SDK).
 * CSJ, JL and LM are SettingsStore's splash flags; DR has none of its own and takes JL's.
 */
class AdConfig {

    fun isCsjEnabled() = SettingsStore.isAdShown() && SettingsStore.isShowOpenScreenAdCsj()

    fun isDrEnabled() = SettingsStore.isAdShown() && SettingsStore.isShowOpenScreenAdJl()

    fun isLmEnabled() = SettingsStore.isAdShown() && SettingsStore.isShowOpenScreenAdLm()

    fun requestSplash(callback: LmAdCallback) {
        Chouyu.loadNativeAd(LM_SPLASH_SLOT, callback)
    }

    fun showSplash(activity: Activity, ad: GetAdResponse.Rows) {
        ad.uploadClickEvent()
        ad.openLandingPage(activity)
    }

    companion object {
        private const val LM_SPLASH_SLOT = 1

        @JvmField
        val instance = AdConfig()

        fun isCachedAdEnabled() = SettingsStore.isAdShown()

        fun isBannerAdEnabled() = SettingsStore.isAdShown()
    }
}
