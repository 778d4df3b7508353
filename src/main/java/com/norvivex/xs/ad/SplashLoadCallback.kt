/*
 * Shows a loaded splash ad by replacing the container's views with its splash view. It then
 * attaches a SplashInteractionCallback holding this object, which gives that callback the
 * activity. A null ad does nothing; a null container adds no view, but the listener is still set.
 * Timeouts and errors are only tracked, each error under its message.
 */
package com.norvivex.xs.ad

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.norvivex.xs.utils.AnalyticsTracker

class SplashLoadCallback(
        val container: FrameLayout?,
        val activity: Activity,
        val slotId: String?,
        val launchTarget: String?
        ) : TTAdNative.SplashAdListener {
    override fun onSplashAdLoad(ad: TTSplashAd?) {
        ad?.run {
            //清空FrameLayout当中的所有View
            container?.removeAllViews()
            //将SplashView添加到容器中
            container?.addView(splashView)

            this.setSplashInteractionListener(SplashInteractionCallback(this@SplashLoadCallback))
        }
    }

    override fun onTimeout() {
        AnalyticsTracker.track("chaoshi")
    }

    override fun onError(code: Int, message: String) {
        AnalyticsTracker.track(message)
    }

}
