/*
 * Drives MainActivity through its four tab pages and the drawer. It checks that exactly one page
 * child is visible after tab-bar clicks and after ChangeTabEvent posts. It checks that the 分类 list
 * loads only once its tab is shown. It checks that the 书城 page is registered on the EventBus only
 * while shown. Finally, an open-drawer event shows the drawer with the logged-out name.
 */
package com.norvivex.xs.page.main;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.norvivex.xs.ViewKit.*;
import static org.junit.Assert.*;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.ad.EventBusPoster;
import com.norvivex.xs.bean.support.ChangeTabEvent;
import com.qw.xs.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchByBarAndEventLoadOnceAndDrawerOpens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = a.findViewById(R.id.mTabContainer);
        RecyclerView fenlei = a.findViewById(R.id.rv_fenlei);
        // The start page is child 1 of the four.
        assertShown(tabs, 1);
        // 书城 registers in loadData and unregisters in onHide.
        assertTrue(EventBus.getDefault().isRegistered(tabs.getChildAt(1)));
        // The 分类 list stays empty until its tab is shown for the first time.
        assertEquals(0, size(fenlei));
        a.findViewById(R.id.mTabFenlei).performClick();
        assertShown(tabs, 2);
        TestXsApp.waitFor(() -> size(fenlei) > 0);
        // An event's tab number is one above the child index: tab 2 shows child 1 and tab 4 shows
        // child 3.
        EventBus.getDefault().post(new ChangeTabEvent(2));
        assertShown(tabs, 1);
        assertFalse(EventBus.getDefault().isRegistered(tabs.getChildAt(1)));
        EventBus.getDefault().post(new ChangeTabEvent(4));
        assertShown(tabs, 3);
        a.findViewById(R.id.mTabShujia).performClick();
        assertShown(tabs, 0);
        EventBusPoster.postOpenDrawer();
        assertTrue(((DrawerLayout) a.findViewById(R.id.mDrawerLayout)).isDrawerOpen(GravityCompat.START));
        // With no user signed in, the drawer header reads 未登录.
        assertEquals("未登录", ((TextView) a.findViewById(R.id.mUserNameTv)).getText().toString());
    }

    /**
     * Exactly one of the four page children is VISIBLE and all others are GONE.
     */
    private static void assertShown(ViewGroup tabs, int index) {
        for (int i = 0; i < 4; i++) assertEquals(i == index ? VISIBLE : GONE, tabs.getChildAt(i).getVisibility());
    }
}
