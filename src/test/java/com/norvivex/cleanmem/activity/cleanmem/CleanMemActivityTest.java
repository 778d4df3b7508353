/*
 * Robolectric test of the memory-cleaning screen. It loads three processes of different importance
 * into the shadow ActivityManager and creates the activity. It then checks which package was
 * killed last, how the moving view's progress goes from 100 to 0, how long the run takes on the
 * looper clock, and that the activity finishes with the fade-out exit animation. The controller's
 * lifecycle calls set the order of the checks: create alone does the killing and sets full
 * progress, and start, resume and visible then drive the countdown to its end.
 */
package com.norvivex.cleanmem.activity.cleanmem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.os.SystemClock;

import com.norvivex.cleanmem.R;
import com.norvivex.cleanmem.movingview.MovingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CleanMemActivityTest {

    /**
     * Builds one process entry with the given importance; pkgs can hold several packages, as the
     * cached entry here does.
     */
    private static RunningAppProcessInfo process(int importance, String... pkgs) {
        RunningAppProcessInfo p = new RunningAppProcessInfo();
        p.importance = importance;
        p.pkgList = pkgs;
        return p;
    }

    // Frames advance the clock while the main looper idles, so resuming runs the whole animation.
    @Test
    public void countsDownKillsBackgroundAppsAndFadesOut() {
        ShadowActivityManager am = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class));
        am.setProcesses(Arrays.asList(process(RunningAppProcessInfo.IMPORTANCE_CACHED, "c.one", "c.two"),
                process(RunningAppProcessInfo.IMPORTANCE_VISIBLE, "b.visible"), process(RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "a.fg")));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CleanMemActivity.class);
        ActivityController<CleanMemActivity> c = Robolectric.buildActivity(CleanMemActivity.class, in).create();
        // The shadow keeps only the last package passed to killBackgroundProcesses, so "c.two"
        // shows that the cached process's second package was killed during create and that no
        // later kill followed it.
        assertEquals("c.two", am.getBackgroundPackage());
        MovingView view = c.get().findViewById(R.id.main_movingView);
        // Before start the view holds its full value of 100.
        assertEquals(100, view.getProgress());
        long start = SystemClock.uptimeMillis();
        c.start().resume().visible();
        long took = SystemClock.uptimeMillis() - start;
        // The countdown is three seconds long, and the extra 100 ms allows for the last frame
        // steps; the failure message shows the measured time.
        assertTrue(took + " ms", took >= 3000 && took < 3100);
        assertEquals(0, view.getProgress());
        // Reaching 0 finishes the activity and sets clean_fade_out as the pending exit animation.
        assertTrue(c.get().isFinishing());
        assertEquals(R.anim.clean_fade_out, shadowOf(c.get()).getPendingTransitionExitAnimationResourceId());
    }
}
