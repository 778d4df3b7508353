package com.norvivex.xs.ad

// Feed ad switches for ToutiaoAdManager; all follow SettingsStore.isAdShown().
object AdSwitch {

    fun isSingleFeedAdEnabled() = SettingsStore.isAdShown()

    fun isCachedFeedAdEnabled() = SettingsStore.isAdShown()

    fun isFeedAdEnabled() = SettingsStore.isAdShown()
}
