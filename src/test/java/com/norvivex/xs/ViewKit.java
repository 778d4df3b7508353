/*
 * Helpers that let the UI tests drive views without a screen. A forced measure and layout at 1080
 * pixels wide makes RecyclerViews bind their holders. Text lookup finds the view to act on.
 * Clicks, taps and the started-activity check turn user actions into assertions. Click builds on
 * lookup: it finds the text first, then climbs to a view that listens.
 */
package com.norvivex.xs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Layout pass, text lookup, click, tap and started activity for the tests. */
public final class ViewKit {
    /**
     * Both specs are EXACTLY, so the view gets 1080 by height whatever its layout params say; v is
     * returned for chaining, as in lay(rv, 1920).findViewHolderForAdapterPosition.
     */
    public static <V extends View> V lay(V v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return v;
    }

    public static int size(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /**
     * Searches depth-first in pre-order, so the first match in tree order wins; contentEquals
     * compares only characters, so styled text still matches. Returns null when no view matches.
     */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    public static void click(View root, String text) {
        // A null lookup throws here; otherwise the loop climbs parents until one has a click
        // listener, so text inside a clickable row clicks the row.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    public static void tap(View v) {
        // Sends a down and an up event at (1,1) in the view's own coordinates with zero times, so
        // the view's touch handling runs, which performClick would skip.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    public static Intent next(Activity a, Class<?> c) {
        // Takes the next started activity off the shadow, so each call uses up one; if nothing was
        // started the null throws before the class check.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }
}
