/*
 * Drives the app's ad managers against the test server. It covers the feed cache filling, ordering
 * and refilling, a single feed ad held in a pending slot, reward-video callbacks reaching the
 * click listener, prefetching and polling of a second cache, a banner tap, and a load callback.
 * The managers are singletons shared by every test in the JVM, so each test first resets the state
 * it reads, for example by clearing a cache or lowering a loading flag, before it calls init.
 * Results arrive asynchronously, so the checks wait on the main looper through waitFor.
 */
package com.norvivex.xs.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chouyu.ad.model.GetAdResponse;
import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.bean.DrAdBean;
import com.norvivex.xs.bean.support.CachedAd;
import com.norvivex.xs.service.UpgradeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

// Caches keep an ad once its image loads: legacy graphics answers a placeholder bitmap, decoding nothing.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Singleton instances: state set in one test stays for the next one.
     */
    private final ToutiaoAdManager tt = ToutiaoAdManager.INSTANCE;
    private final DrAdManager dr = DrAdManager.INSTANCE;

    @Test
    public void feedCacheFillsToFourAndGivesOldestFirst() throws Exception {
        // The test treats this list as the live cache. It empties the list and lowers the loading
        // flag so that an earlier unfinished load cannot hold up this one.
        List<CachedAd> cache = tt.getCachedAds();
        cache.clear();
        tt.setLoadingFeed(false);
        tt.init(app);
        tt.loadFeedAds();
        TestXsApp.waitFor(() -> cache.size() == 4);
        // After the cache reaches four, the loop idles about 300 ms more (ten rounds of 30 ms) to
        // show that the cache stops at four rather than overfilling.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, cache.size());
        CachedAd oldest = cache.get(0);
        // The oldest entry, index 0, is handed out first.
        assertSame(oldest, tt.takeAnyCachedAd());
        assertEquals("YOUR_MULTI_FEED_CODE_ID", ((TTFeedAd) oldest.ad).getTitle());
        // Taking a second ad leaves the cache below four, and the wait shows that it refills back
        // to four.
        tt.takeAnyCachedAd();
        TestXsApp.waitFor(() -> cache.size() == 4);
        // An empty batch frees the in-flight flag, so the next load starts.
        cache.clear();
        tt.setLoadingFeed(true);
        new FeedAdLoadListener().onFeedAdLoad(new ArrayList<>());
        new FeedAdCallback().onFeedAdLoad(new ArrayList<>());
        // Because loadFeedAds is called inside the condition, it is retried on every poll, and the
        // wait ends once a load gets through and adds an ad.
        TestXsApp.waitFor(() -> { tt.loadFeedAds(); return !cache.isEmpty(); });
    }

    @Test
    public void singleFeedAdWaitsInPendingSlot() {
        // Loads map on the calling thread, so none is still in flight when the slot is taken.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            tt.init(app);
            // An empty pending slot makes needsFeedAd true, and the wait then holds until a loaded
            // ad fills the slot.
            tt.setPendingFeedAd(null);
            assertTrue(tt.needsFeedAd());
            TestXsApp.waitFor(() -> !tt.needsFeedAd());
            // Taking the ad empties the slot again, so needsFeedAd becomes true once more.
            assertEquals("YOUR_SINGLE_FEED_CODE_ID", tt.takePendingFeedAd().getTitle());
            assertTrue(tt.needsFeedAd());
        } finally {
            // Clearing the hook in finally puts later tests back on the normal IO scheduler.
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    @Test
    public void rewardVideoListenersReachClickListenerAndDownloadFlag() {
        tt.init(app);
        // The reward ad is cleared first, so the wait only ends when the newly loaded ad arrives.
        tt.setRewardVideoAd(null);
        tt.loadRewardVideo(Robolectric.buildActivity(Activity.class).get(), "reward1");
        TestXsApp.waitFor(() -> tt.getRewardVideoAd() != null);
        List<String> events = new ArrayList<>();
        tt.setClickListener(new ToutiaoAdManager.RewardListener() {
            public void onVideoFinished(boolean verified) { events.add("finished " + verified); }
            public void onRewardVerified() { events.add("verified"); }
        });
        TTRewardVideoAd ad = tt.getRewardVideoAd();
        ad.getRewardAdInteractionListener().onVideoComplete();
        ad.getRewardAdInteractionListener().onRewardVerify(false, 3, "金币");
        ad.getRewardAdInteractionListener().onRewardVerify(true, 3, "金币");
        // Three callbacks give exactly two events: a finished event flagged true, then a single
        // verified event, because the verify call carrying false adds no verified event.
        assertEquals(asList("finished true", "verified"), events);
        TTAppDownloadListener download = ad.getDownloadListener();
        // An active download sets the downloading flag, and onIdle clears it.
        download.onDownloadActive(10, 5, "a.apk", "a");
        assertTrue(tt.isDownloading());
        download.onIdle();
        assertFalse(tt.isDownloading());
    }

    @Test
    public void drInitPrefetchesAndPollTakesOne() {
        // getAdCache$xs is how Java sees the getter of a Kotlin internal property, with the module
        // name appended.
        List<CachedAd> cache = dr.getAdCache$xs();
        cache.clear();
        dr.setLoading(false);
        dr.init(app);
        // init alone prefetches four entries; the first poll returns the one with id 2 and removes
        // it, which leaves three.
        TestXsApp.waitFor(() -> cache.size() == 4);
        assertEquals(2, ((DrAdBean) dr.pollCachedAd().ad).id);
        assertEquals(3, cache.size());
    }

    @Test
    public void drBannerTapReportsAndDownloadsApk() {
        ImageView iv = new ImageView(Robolectric.buildActivity(Activity.class).setup().get());
        iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // The click count for dr/1 is read before the tap, so the final check stays relative to
        // whatever earlier tests recorded.
        int clicks = TestXsApp.server.counts.getOrDefault("dr/1", 0);
        dr.loadBanner(iv);
        // The wait uses the appearance of a click listener as the sign that the banner has loaded
        // into the view.
        TestXsApp.waitFor(iv::hasOnClickListeners);
        iv.performClick();
        // The tap starts UpgradeService, as seen through the application's shadow, and then
        // reports one click to the server.
        assertEquals(UpgradeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        TestXsApp.waitFor(() -> TestXsApp.server.counts.getOrDefault("dr/1", 0) == clicks + 1);
    }

    @Test
    public void chouyuLoadAdAnswersTheCaller() {
        // A one-slot array lets the lambda hand the response back, because a Java lambda captures
        // only effectively final locals.
        GetAdResponse[] got = new GetAdResponse[1];
        ChouyuAdManager.INSTANCE.loadAd(r -> got[0] = r);
        TestXsApp.waitFor(() -> got[0] != null);
        assertEquals("抽鱼广告10", got[0].getRows().getTitle());
    }
}
