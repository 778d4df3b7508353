package com.norvivex.xs.utils

import com.norvivex.xs.XsApp
import com.umeng.analytics.MobclickAgent

object AnalyticsTracker {
    fun track(event: String) = MobclickAgent.onEvent(XsApp.getAppContext(), event, event)

    // The value goes as the event's label.
    fun track(event: String, value: Int) = MobclickAgent.onEvent(XsApp.getAppContext(), event, value.toString())
}
