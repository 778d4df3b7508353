/*
 * Checks that the memory-cleaning activity gets through a full Robolectric setup from an explicit
 * intent, and that its layout contains both the top view and the moving view.
 */
package com.norvivex.xs.page.cleanmem;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanMemActivityTest {

    @Test
    public void showsItsScreen() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CleanMemActivity.class);
        CleanMemActivity a = Robolectric.buildActivity(CleanMemActivity.class, in).setup().get();
        assertNotNull(a.findViewById(R.id.top_view));
        assertNotNull(a.findViewById(R.id.main_movingView));
    }
}
