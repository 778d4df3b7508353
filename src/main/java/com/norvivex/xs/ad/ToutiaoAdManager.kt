/*
 * Holds the Pangle ad state that the listeners and mappers in this package share. init must run
 * first, because every load goes through adNative?. and is skipped while adNative is null. Feed
 * ads travel from loadFeedAds to FeedAdLoadListener, then to FeedAdCacheMapper on an io thread,
 * which appends to cachedAds under this object's lock and calls loadFeedAds again. The loadingFeed
 * flag allows only one request at a time, and the take methods remove the oldest entry. Reward
 * videos are requested with loadRewardVideo and stored by RewardVideoLoadListener, and their
 * events reach clickListener.
 */
package com.norvivex.xs.ad

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.norvivex.xs.bean.support.CachedAd

object ToutiaoAdManager {


    private var rewardVideoAd: TTRewardVideoAd? = null
    private var adNative: TTAdNative? = null
    private var rewardAdId: String? = null
    /**
     * AppDownloadListener sets this on the first active progress callback and clears it on idle.
     */
    private var downloading = false
    private var clickListener: ToutiaoAdManager.RewardListener? = null
    private var pendingFeedAd: TTFeedAd? = null
    private var loadingFeed = false
    /**
     * Ready feed ads with their bitmaps already loaded, in first-in first-out order.
     */
    private val cachedAds:ArrayList<CachedAd>  = ArrayList()

    /**
     * Returns the live list rather than a copy, so any change to it must hold this object's lock,
     * as FeedAdCacheMapper does.
     */
    fun getCachedAds():MutableList<CachedAd>{
        return cachedAds
    }

    fun isDownloading() = downloading


    fun getRewardVideoAd() = rewardVideoAd

    fun getClickListener() = clickListener

    fun loadSingleFeedAd(){
        if(!AdSwitch.isSingleFeedAdEnabled()) return
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_SINGLE_FEED_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build()
        adNative?.loadFeedAd(adSlot, FeedAdCallback())
    }


    @Synchronized
    fun takeCachedAd() = if (AdSwitch.isCachedFeedAdEnabled()) {
        loadFeedAds()
        if (cachedAds.size > 0) cachedAds.removeAt(0) else null
    } else null

    @Synchronized
    fun takeAnyCachedAd(): CachedAd? {
        loadFeedAds()
        return if (cachedAds.size > 0) cachedAds.removeAt(0) else null
    }

    @Synchronized
    fun takePendingFeedAd(): TTFeedAd? {
        // The pending ad is handed out once and then cleared, and a replacement is requested.
        val ad = pendingFeedAd
        pendingFeedAd = null
        loadSingleFeedAd()
        return ad
    }

    fun setPendingFeedAd(ad: TTFeedAd?) {
        pendingFeedAd = ad
    }

    @Synchronized
    fun release() {
    }

    /**
     * Returns true when no pending ad is held at return time. A single-ad load is requested only
     * in that case.
     */
    fun needsFeedAd(): Boolean{
        if(pendingFeedAd == null){
            loadSingleFeedAd()
        }
        return pendingFeedAd == null
    }

    fun loadFeedAds() {

        // A request starts only when 3 or fewer ads are cached. Each success adds one ad and calls
        // this again, so that chain stops at 4.
        if (cachedAds.size > 3) return
        // If nothing clears this flag, as FeedAdLoadListener.onError and FeedAdCacheMapper do, no
        // further refill can start.
        if(loadingFeed) return
        loadingFeed = true
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_MULTI_FEED_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(3)
                .build()
        // The request asks for 3 ads, but FeedAdLoadListener keeps only the first.
        adNative?.loadFeedAd(adSlot, FeedAdLoadListener())
    }

    fun setDownloading(value: Boolean) {
        downloading = value
    }

    fun setRewardVideoAd(ad: TTRewardVideoAd?) {
        rewardVideoAd = ad
    }

    @Synchronized
    fun init(context: Context) {
        val manager = AdSdkProvider.get()
        manager.requestPermissionIfNecessary(context)
        adNative = manager.createAdNative(context)
    }

    @Synchronized
    fun loadRewardVideo(context: Activity, adid: String) {
        rewardAdId = adid
        requestRewardVideo(adid, 1)
        release()
    }

    fun getRewardVideo() = rewardVideoAd


    private fun requestRewardVideo(codeId: String, orientation: Int) {
        val builder = AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(SettingsStore.getUserAlias())
                .setOrientation(orientation)
        val adSlot = builder.build()
        adNative?.loadRewardVideoAd(adSlot, RewardVideoLoadListener())
    }


    fun setClickListener(listener: ToutiaoAdManager.RewardListener) {
        this.clickListener = listener
    }

    /**
     * The caller's listener receives the result, so it bypasses both the cache and the pending
     * slot.
     */
    fun loadFeedAdWithListener(context: Context, codeId: String, feedAdListener: TTAdNative.FeedAdListener) {
        if (!AdSwitch.isFeedAdEnabled()) return
        val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build()
        adNative?.loadFeedAd(adSlot, feedAdListener)
    }

    fun setLoadingFeed(loading: Boolean) {
        loadingFeed = loading
    }

    fun showSplashAd(container: FrameLayout?, context: Activity, sourceName: String?, status: String?) {

        // Replaces the shared adNative with one built from this Activity, and later feed and
        // reward loads use it.
        adNative = AdSdkProvider.get().createAdNative(context)
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        val adSlot = AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build()
        //请求广告，对请求回调的广告作渲染处理
        adNative?.loadSplashAd(adSlot, SplashLoadCallback(container, context, sourceName, status), 5000)
    }

    interface RewardListener {
        fun onVideoFinished(verified: Boolean)

        fun onRewardVerified()
    }
}
