/*
 * Tests the category screen and its CateAdapter strip. The first test seeds SettingsStore with
 * category 1 holding two sub-categories, opens CategoryActivity for it, narrows the books by
 * sub-category and then by the 完结 state, and checks that each strip marks only the chosen row. The
 * second drives CateAdapter in a bare RecyclerView to pin how it picks the selected item. marks
 * maps each strip row to whether its mCateSelectedView is visible.
 */
package com.norvivex.xs.page.tag;

import static com.norvivex.xs.ViewKit.click;
import static com.norvivex.xs.TestViews.texts;
import static com.norvivex.xs.TestViews.views;
import static com.norvivex.xs.TestXsApp.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvivex.xs.ViewKit;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.NovelCate;
import com.norvivex.xs.bean.NovelCategorys;
import com.norvivex.xs.bean.support.NovelState;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void subCategoryAndStateFilterBooksAndStayHighlighted() {
        // Gson parses this JSON with unquoted names and single quotes; the sub-categories sit
        // under rows[0].cates[0].subs, and the strip is expected to list them after 全部.
        SettingsStore.setBookCategory(new Gson().fromJson("{rows:[{cates:[{cate_id:1,subs:["
                + "{cate_id:11,cate_name:'东方玄幻'},{cate_id:12,cate_name:'异世大陆'}]}]}]}", NovelCategorys.class));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class).putExtra("CATE_ID", 1).putExtra("CATE_NAME", "玄幻");
        CategoryActivity a = Robolectric.buildActivity(CategoryActivity.class, in).setup().get();
        View books = a.findViewById(R.id.mCateBookRv), cates = a.findViewById(R.id.mCateRv), states = a.findViewById(R.id.mStateRv);
        // Seven books for the whole category before any filter; the wait also makes sure the first
        // load has finished.
        waitFor(() -> texts(books, R.id.tv_book_name_d).size() == 7);
        assertEquals(asList("全部", "东方玄幻", "异世大陆"), texts(cates, 0));
        click(cates, "东方玄幻");
        waitFor(() -> texts(books, R.id.tv_book_name_d).equals(asList("太古剑尊", "剑破苍穹", "九天神帝", "万界仙途")));
        // Filters stack: 完结 applies on top of 东方玄幻, leaving one of its four books.
        click(ViewKit.lay(states, 500), "完结");
        waitFor(() -> texts(books, R.id.tv_book_name_d).equals(asList("剑破苍穹")));
        assertEquals(asList("完结"), texts(books, R.id.tv_book_status_d));
        // Row 1 is 东方玄幻 after 全部, and row 2 of the state strip is 完结, so only those rows show the
        // marker.
        assertEquals(asList(false, true, false), marks(cates));
        assertEquals(asList(false, false, true), marks(states));
    }

    // Selection matches a NovelCate by id and a NovelState by value, never across the two kinds.
    @Test
    public void cateAdapterSelectsByIdOrValueOfSameKind() {
        Activity a = Robolectric.setupActivity(Activity.class);
        NovelCate cate = new NovelCate(), other = new NovelCate();
        // Two separate NovelCate objects with the same id, so a match must come from the id rather
        // than from being the same object.
        cate.cate_id = other.cate_id = 1;
        List<Object> items = asList(cate, new NovelState("完结", 1));
        CateAdapter adapter = new CateAdapter(a);
        RecyclerView strip = new RecyclerView(a);
        strip.setLayoutManager(new LinearLayoutManager(a));
        strip.setAdapter(adapter);
        adapter.setItems(items, other);
        assertEquals(asList(true, false), marks(strip));
        // A new NovelState with a different name but value 1 selects the 完结 state, while the
        // NovelCate with id 1 stays unmarked.
        adapter.setItems(items, new NovelState("x", 1));
        assertEquals(asList(false, true), marks(strip));
    }

    private static List<Boolean> marks(View strip) {
        return views(strip, R.id.mCateSelectedView).map(v -> v.getVisibility() == View.VISIBLE).collect(Collectors.toList());
    }
}
