/*
 * Exercises the search screen end to end: hot words load and are cached in SettingsStore, typed
 * queries fill the result list, each query goes to the front of a history that taps reorder, a
 * result opens the detail page with its book id, and clearing or blank input leaves history empty.
 * The search helper types into the field and presses the button, so every query follows a user's
 * path.
 */
package com.norvivex.xs.page.search;

import static com.norvivex.xs.ViewKit.click;
import static com.norvivex.xs.ViewKit.next;
import static com.norvivex.xs.TestViews.texts;
import static com.norvivex.xs.TestXsApp.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.page.detail.BookDetailActivity;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void hotWordsSearchesHistoryAndDetail() {
        SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
        View hot = a.findViewById(R.id.mHotWordsContainer), history = a.findViewById(R.id.mHistoryContainer);
        // Waiting for eight hot words makes sure they have loaded before being compared with the
        // cached copy.
        waitFor(() -> texts(hot, 0).size() == 8);
        assertEquals("太古剑尊", texts(hot, 0).get(0));
        assertEquals(texts(hot, 0), SettingsStore.getSearchHot().rows);
        View list = a.findViewById(R.id.mSearchRv);
        search(a, "星河");
        waitFor(() -> texts(list, R.id.tv_book_name_d).equals(asList("星河远征")));
        // Surrounding spaces are expected to be trimmed, so history stores 风起云.
        search(a, " 风起云 ");
        waitFor(() -> texts(list, R.id.tv_book_name_d).equals(asList("太古剑尊", "剑破苍穹", "九天神帝")));
        assertEquals(asList("风起云", "星河"), texts(history, 0));
        // Tapping a stored word searches again and moves it to the front without a duplicate,
        // giving 星河, 风起云.
        click(history, "星河");
        waitFor(() -> texts(list, R.id.tv_book_name_d).size() == 1);
        assertEquals(asList("星河", "风起云"), SettingsStore.getSearchHistory());
        assertEquals(asList("星河", "风起云"), texts(history, 0));
        click(list, "星河远征");
        assertEquals(1, next(a, BookDetailActivity.class).getIntExtra("BOOK_ID", 0));
        a.findViewById(R.id.mClearHistoryTv).performClick();
        assertEquals(0, texts(history, 0).size());
        // Whitespace-only input counts as empty: it shows a toast and adds nothing to history.
        search(a, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SettingsStore.getSearchHistory().size());
    }

    private static void search(SearchActivity a, String q) {
        a.<EditText>findViewById(R.id.mSearchEt).setText(q);
        a.findViewById(R.id.mSearchBtn).performClick();
    }
}
