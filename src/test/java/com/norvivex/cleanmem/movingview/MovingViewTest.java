/*
 * Checks the moving view's change listener. With progress 100 and a duration of one second,
 * running the main looper for two seconds must report the fraction 1 exactly once, as the last
 * callback, and must leave progress at 0.
 */
package com.norvivex.cleanmem.movingview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovingViewTest {

    @Test
    public void fractionOneExactlyOnceAtTheEnd() {
        MovingView view = new MovingView(Robolectric.setupActivity(Activity.class), null);
        List<Float> fractions = new ArrayList<>();
        view.setChangeListener(fractions::add);
        view.setProgress(100);
        view.setAnimatorDuration(1000);
        view.start();
        // Idling for twice the duration gives any callback that might follow the end time to
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // When indexOf and lastIndexOf both equal the last index, 1f occurs only once and nothing
        // comes after it.
        assertEquals(fractions.size() - 1, fractions.indexOf(1f));
        assertEquals(fractions.size() - 1, fractions.lastIndexOf(1f));
        assertEquals(0, view.getProgress());
    }
}
