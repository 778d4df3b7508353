/*
 * Checks that FenleiView shows stored categories first and server ones after, and that a category
 * opens its page. The test stores one cached group and counts adapter items on every full data
 * change. It calls loadData offline, then again online, expecting the stored result and then the
 * server result, which is also saved back to the store. Clicking a category must start
 * CategoryActivity with its id.
 */
package com.norvivex.xs.page.main.fenlei;

import static com.norvivex.xs.ViewKit.click;
import static com.norvivex.xs.ViewKit.next;
import static com.norvivex.xs.TestViews.texts;
import static com.norvivex.xs.TestXsApp.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.NovelCategorys;
import com.norvivex.xs.page.tag.CategoryActivity;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FenleiViewTest {

    @Test
    public void storedCategoriesThenServersWhichOpenCategoryPage() {
        // The cached set has one group with one category, which the view shows as a title row plus
        // a category row, giving 2 items.
        SettingsStore.setBookCategory(new Gson().fromJson(
                "{code:200,rows:[{title:'旧',cates:[{cate_id:9,cate_name:'武侠',book_count:3}]}]}", NovelCategorys.class));
        Activity a = Robolectric.setupActivity(Activity.class);
        FenleiView view = new FenleiView(a);
        a.setContentView(view);
        List<Integer> shown = new ArrayList<>();
        // Each full data change records the item count, so the order of stored and server results
        // can be checked.
        view.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(view.adapter.getItemCount());
            }
        });
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, loadData uses only the stored categories.
        shadowOf(cm).setActiveNetworkInfo(null);
        view.loadData();
        waitFor(() -> shown.contains(2));
        shadowOf(cm).setActiveNetworkInfo(online);
        view.loadData();
        waitFor(() -> shown.contains(9));
        // There must be exactly two full changes, with the stored result before the server one.
        assertEquals(asList(2, 9), shown);
        waitFor(() -> SettingsStore.getBookCategory().rows.size() == 2);
        // Layout order puts the group title first, then a category name, then its count with 本
        // appended.
        assertEquals(asList("男生", "玄幻", "7本"), texts(view, 0).subList(0, 3));
        click(view, "都市");
        assertEquals(2, next(a, CategoryActivity.class).getIntExtra("CATE_ID", 0));
    }
}
