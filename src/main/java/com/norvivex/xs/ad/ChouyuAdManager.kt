/*
 * Keeps the Chouyu SDK's ad state. init runs the SDK setup and at once starts two native loads,
 * whose results pass through NativePreloadCallback and NativeCacheCallback on an io thread. The
 * cached result comes back here through setCachedAd, and loadAd passes a caller's callback
 * straight to the SDK.
 */
package com.norvivex.xs.ad

import android.app.Application
import com.chouyu.ad.Chouyu
import com.chouyu.ad.net.NetManager
import com.norvivex.xs.bean.support.CachedAd

object ChouyuAdManager {
    private var pendingAd: CachedAd? = null
    private var cachedAd: CachedAd? = null

    fun setPendingAd(ad: CachedAd?) {
        pendingAd = ad
    }

    fun setCachedAd(ad: CachedAd?) {
        this.cachedAd = ad
    }

    private fun preloadCacheAd() {
        Chouyu.loadNativeAd(4, NativeCacheCallback)
    }

    /**
     * 加载所有Native 4为缓存原生广告 6为预加载广告
     */
    private fun preloadAll() {
        loadPreloadAd()
        preloadCacheAd()
    }

    /**
     * The lock only keeps concurrent calls apart, and each repeated call sets up the SDK and
     * preloads again.
     */
    @Synchronized
    fun init(context: Application) {
        Chouyu.initOnApplicationCreate(context, true, "YOUR_CHOUYU_APP_KEY")
        preloadAll()
    }

    private fun loadPreloadAd() {
        Chouyu.loadNativeAd(6, NativePreloadCallback)
    }

    fun loadAd(cb: NetManager.LoadAdCallback) {
        Chouyu.loadNativeAd(10, cb)
    }
}
