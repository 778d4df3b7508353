/*
 * Checks that PaihangView shows cached rank lists, then server lists, and reloads on refresh. The
 * cached Bangdans go into SettingsStore before the view loads. Their titles and books must show at
 * once, and the server's two lists then replace them and are saved back. After the view is reset
 * to the cached data, pulling to refresh on the second page must fetch the server list again.
 */
package com.norvivex.xs.page.main.paihang;

import static com.norvivex.xs.TestViews.texts;
import static com.norvivex.xs.TestXsApp.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.Gson;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Bangdans;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaihangViewTest {

    @Test
    public void cachedThenServerRankListsAndRefresh() {
        Bangdans cached = new Gson().fromJson("{code:200,rows:[{title:'旧一',books:[{book_name:'旧书'}]},{title:'旧二',books:[]}]}", Bangdans.class);
        SettingsStore.setBangdan(cached);
        Activity a = Robolectric.setupActivity(Activity.class);
        PaihangView view = new PaihangView(a);
        a.setContentView(view);
        view.loadData();
        // The cached lists are asserted without waiting, so loadData must show them before any
        // network reply arrives.
        assertEquals(asList("旧一", "旧二"), titles(view));
        assertEquals(asList("旧书"), texts(view.pagerAdapter.firstRecycler, R.id.tv_book_name_d));
        waitFor(() -> titles(view).equals(asList("人气榜", "完结榜")));
        assertEquals(asList("太古剑尊", "九天神帝", "妙手仁心"), texts(view.pagerAdapter.firstRecycler, R.id.tv_book_name_d).subList(0, 3));
        assertEquals(asList("剑破苍穹", "凤栖梧桐录", "宫墙柳"), texts(view.pagerAdapter.secondRecycler, R.id.tv_book_name_d).subList(0, 3));
        assertEquals("完结榜", SettingsStore.getBangdan().rows.get(1).title);
        // Showing the cached lists again puts back the old titles, so the refresh below has a
        // visible change to make.
        view.showBangdans(cached);
        view.pagerAdapter.secondRefreshLayout.refresh();
        waitFor(() -> titles(view).get(1).equals("完结榜"));
    }

    /**
     * The two list titles are the first two texts in layout order.
     */
    private static List<String> titles(PaihangView view) {
        return texts(view, 0).subList(0, 2);
    }
}
