/*
 * Checks how the splash screen routes to MainActivity: after the ad, after a skip tap, when the
 * task already runs, when ads are switched off, and after tapping a native ad, where main must
 * wait for the user to come back. Every test builds through build, which clears the skip-on-resume
 * flag and uses a launcher intent, then idle5s runs five seconds of main-looper time so any
 * countdown can finish. Ad-tap tests seed the rotation counters in Prefs to choose which ad is
 * shown and read the test server's event counts.
 */
package com.norvivex.xs.page.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.page.main.MainActivity;
import com.norvivex.xs.utils.Prefs;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static ActivityController<SplashActivity> build() {
        // The flag is set on the companion rather than the instance, so each build resets it
        // instead of keeping a value from an earlier test.
        SplashActivity.Companion.setSkipOnResume(false);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    private SplashActivity launch() {
        return build().setup().get();
    }

    private static void idle5s() {
        // Advances the paused main looper's clock by five seconds, running posted and delayed
        // tasks due in that span without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void assertMain(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherStartShowsCsjAdThenMain() {
        SplashActivity splash = launch();
        ViewGroup frame = splash.findViewById(R.id.mSplashAdIv);
        TestXsApp.waitFor(() -> frame.getChildCount() > 0);
        idle5s();
        assertMain(shadowOf(splash).getNextStartedActivity());
        // The second poll returning null shows main was started once, not twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void skipTapGoesToMainOnce() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.view_skip).performClick();
        idle5s();
        assertMain(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherStartOnRunningTaskOnlyCloses() {
        ActivityController<SplashActivity> c = build();
        // Set before create so onCreate already sees a non-root task; the activity is then
        // expected to finish and start nothing.
        shadowOf(c.get()).setIsTaskRoot(false);
        c.create();
        idle5s();
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void noAdLeavesTheCountdownAlone() {
        // A no-ad time of now is expected to leave both ad views empty and unclickable, with only
        // the countdown leading to main.
        SettingsStore.setNoAdTime(System.currentTimeMillis());
        SplashActivity splash = launch();
        idle5s();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.mSplashAdIv)).getChildCount());
        assertFalse(splash.findViewById(R.id.mSplashAdIv2).hasOnClickListeners());
        assertMain(shadowOf(splash).getNextStartedActivity());
    }

    // Starts with the rotation counters set, taps the shown ad; main follows only on return.
    private static Intent tapAdAndReturn(int csjCount, int drCount) {
        // With csj at 3 and dr at 0 the dr ad is shown; with both at 3 the Chouyu ad is, as the
        // landing URLs in the two tests below show.
        Prefs.config.putInt("SPLASH_COUNT_csj", csjCount);
        Prefs.config.putInt("SPLASH_COUNT_dr", drCount);
        ActivityController<SplashActivity> c = build().setup();
        View ad = c.get().findViewById(R.id.mSplashAdIv2);
        TestXsApp.waitFor(ad::hasOnClickListeners);
        ad.performClick();
        Intent opened = shadowOf(c.get()).getNextStartedActivity();
        idle5s();
        // While the landing page is open the five seconds pass without main starting; only the
        // pause and resume below bring it.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.pause().resume();
        assertMain(shadowOf(c.get()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened;
    }

    private static int count(String key) {
        // Server counts are keyed by request path, such as dr/0 and dr/1, and read as zero when a
        // path was never hit.
        return TestXsApp.server.counts.getOrDefault(key, 0);
    }

    @Test
    public void drAdReportsShowAndTapOpensLanding() {
        // Baselines are taken first so the check is for exactly one more show and one more click,
        // whatever earlier requests counted.
        int shown = count("dr/0"), clicked = count("dr/1");
        Intent opened = tapAdAndReturn(3, 0);
        assertEquals(TestXsApp.server.baseUrl() + "landing/1", opened.getDataString());
        TestXsApp.waitFor(() -> count("dr/0") == shown + 1 && count("dr/1") == clicked + 1);
    }

    @Test
    public void lmAdTapOpensItsLandingPage() {
        Intent opened = tapAdAndReturn(3, 3);
        assertEquals(TestXsApp.server.baseUrl() + "landing/cy_1", opened.getDataString());
    }
}
