/*
 * Holds ad state shared by this package: a queue of prefetched ads, a loading flag and one current
 * ad. Prefetch runs loadAds, DrAdPrefetchSubscriber, then CacheAdFunc, which appends and loads
 * again. The splash path runs requestSplashAd, DrAdSubscriber, then CacheAdAddFunc, which replaces
 * the current ad. Synchronized members lock on this object, the same monitor CacheAdFunc takes.
 */
package com.norvivex.xs.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.bean.support.CachedAd
import com.norvivex.xs.service.UpgradeService

object DrAdManager {
    internal val adCache: MutableList<CachedAd> = arrayListOf()
    private var loading = false
    private var currentAd: CachedAd? = null

    internal fun loadAds() {
        // Allows one prefetch at a time, and none once more than 3 ads are queued. CacheAdFunc or
        // a failed request clears the flag.
        if (!loading && adCache.size <= 3) {
            loading = true
            ApiClient.getInstance().getDianruiAd(AdUrlBuilder.buildAdUrl(24))
                    .subscribe(DrAdPrefetchSubscriber())
        }
    }

    private fun initAds(){
        loadAds()
        requestSplashAd()
    }

    private fun requestSplashAd(){
        ApiClient.getInstance().getDianruiAd(AdUrlBuilder.buildAdUrl(25))
                .subscribe(DrAdSubscriber())
    }

    fun setCurrentAd(ad: CachedAd?) {
        currentAd = ad
    }

    @Synchronized
    fun takeCurrentAd(): CachedAd? {
        // currentAd is not cleared, so this returns the same ad until the new request replaces it.
        val ad = currentAd
        requestSplashAd()
        return ad
    }

    @Synchronized
    fun init(context: Application) = initAds()


    @Synchronized
    fun pollCachedAd(): CachedAd? {
        // Each poll also tops up the queue, so an empty queue returns null now but may yield an ad
        // on a later call.
        if (AdConfig.isCachedAdEnabled()) {
            loadAds()
            if (adCache.size > 0) {
                return adCache.removeAt(0)
            }
        }
        return null
    }

    fun requestAd(callback: (DrAdBean?) -> Unit) {
        ApiClient.getInstance().getDianruiAd(AdUrlBuilder.buildAdUrl(22))
                .subscribe(DrAdCallbackAdapter(callback))
    }

    fun setLoading(loading: Boolean) {
        DrAdManager.loading = loading
    }

    fun loadBanner(iv: ImageView) {
        if (AdConfig.isBannerAdEnabled()) {
            ApiClient.getInstance().getDianruiAd(AdUrlBuilder.buildAdUrl(25))
                    .subscribe(BannerImageSubscriber(iv))
        }
    }

    fun handleAdAction(context: Activity, bean: DrAdBean?, action: Int) {
        try {
            if (bean != null) {
                // Only action 1 opens the target: an .apk link through the download service,
                // anything else through a view intent. Every action is then reported. Exceptions
                // are swallowed and skip the report.
                if (action == 1) {
                    if (bean.gotourl!!.contains(".apk")) {
                        UpgradeService.startDownload(context, bean.gotourl)
                    } else {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.gotourl)))
                    }
                }
                ApiClient.getInstance().getDianruiAd(AdUrlBuilder.buildClickUrl(bean, action)).subscribe(DrAdReportCallback())
            }
        } catch (e: Exception) {
        }
    }
}
