/*
 * Stores a non-null feed ad as ToutiaoAdManager's pending ad and tracks its imageMode. A null ad
 * yields null and changes no state.
 */
package com.norvivex.xs.ad

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.norvivex.xs.utils.AnalyticsTracker
import rx.functions.Func1

object FeedAdPendingMapper : Func1<TTFeedAd?, Unit?> {
    override fun call(t: TTFeedAd?) = if (t == null) null else {
        ToutiaoAdManager.setPendingFeedAd(t)
        AnalyticsTracker.track("gaunggao1leixing", t.imageMode)
        Unit
    }
}
