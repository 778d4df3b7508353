/*
 * Tests the 书城 store page. The first test runs inside MainActivity against TestXsApp.server. It
 * covers sections and reporting, item clicks, banner, cover and search, channel switching,
 * pull-to-refresh and paging to the end. The second test feeds ShuchengAdapter fixed
 * recommendations, then checks row types, span sizes, caps on each section, guess-book updates and
 * the keys that its buttons report to an ActionListener.
 */
package com.norvivex.xs.page.main.shucheng;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.norvivex.xs.TestXsApp.waitFor;
import static com.norvivex.xs.ViewKit.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.bean.Recommends;
import com.norvivex.xs.commonViews.RefreshLoadLayout;
import com.norvivex.xs.page.booklist.MoreBookListActivity;
import com.norvivex.xs.page.detail.BookDetailActivity;
import com.norvivex.xs.page.main.MainActivity;
import com.norvivex.xs.page.search.SearchActivity;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShuchengViewTest {
    /**
     * Counts the requests the server recorded for an action, or 0 if none were made.
     */
    private static int count(String action) {
        return TestXsApp.server.counts.getOrDefault(action, 0);
    }

    @Test
    public void storeShowsServerDataPagesAndOpensLists() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_sc);
        RecyclerView strip = a.findViewById(R.id.mChannelRv);
        RefreshLoadLayout rll = a.findViewById(R.id.rll_sc);
        // Waits for six channels in the strip and 35 rows in the list.
        waitFor(() -> size(strip) == 6 && size(rv) == 35);
        // Counts are snapshotted so the waits below can detect new show and click reports.
        int shows = count("show"), clicks = count("click");
        lay(rv, 20000);
        // Each section title and a guess book must be present after the tall layout.
        for (String s : new String[]{"完结热推", "本周热搜", "读者推荐", "品质好书", "猜你喜欢", "午夜谜案"}) assertNotNull(s, find(rv, s));
        waitFor(() -> count("show") > shows);
        click(rv, "太古剑尊");
        // Clicking a book opens its detail page with BOOK_ID 5, and a click report follows.
        assertEquals(5, next(a, BookDetailActivity.class).getIntExtra("BOOK_ID", 0));
        waitFor(() -> count("click") > clicks);
        ((ViewGroup) a.findViewById(R.id.view_banner)).getChildAt(0).performClick();
        assertEquals(1, next(a, BookDetailActivity.class).getIntExtra("BOOK_ID", 0));
        a.findViewById(R.id.iv_book_cover).performClick();
        assertEquals(1, next(a, MoreBookListActivity.class).getIntExtra("MODEL_ID", 0));
        a.findViewById(R.id.mSearchTop).performClick();
        next(a, SearchActivity.class);
        // Choosing the second channel reloads the list, which then holds 剑破苍穹.
        lay(strip, 100).getChildAt(1).performClick();
        waitFor(() -> find(lay(rv, 20000), "剑破苍穹") != null);
        click(rv, "更多热搜");
        Intent i = next(a, MoreBookListActivity.class);
        // After the switch, 更多热搜 passes the section's model id 5 and the chosen channel 1001.
        assertEquals(asList(5, 1001), asList(i.getIntExtra("MODEL_ID", 0), i.getIntExtra("CHANNEL_ID", 0)));
        lay(rll, 1920);
        // A drag from y 9 to y 300 pulls the layout down and shows its header child, which is
        // hidden again 700 ms later.
        rll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
        rll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 9, 300, 0));
        assertEquals(VISIBLE, rll.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(GONE, rll.getChildAt(1).getVisibility());
        // Each scroll to the end loads ten more rows: 35 then 45, 55 and 65.
        for (int n = 45; n <= 65; n += 10) {
            int want = n;
            lay(rv, 1920).scrollBy(0, 1 << 20);
            waitFor(() -> size(rv) == want);
        }
        // One more scroll after the last page gives the end-of-list toast.
        lay(rv, 1920).scrollBy(0, 1 << 20);
        waitFor(() -> "已经到底啦!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Creates n books with ids 1 to n.
     */
    private static List<Books.Book> books(int n) {
        List<Books.Book> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            Books.Book b = new Books.Book();
            b.book_id = i;
            list.add(b);
        }
        return list;
    }

    @Test
    public void sectionsCapBooksTakeSpansAndActByKey() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(act);
        ShuchengAdapter ad = new ShuchengAdapter(act, rv);
        rv.setAdapter(ad);
        Recommends.Recommend r = new Recommends.Recommend();
        r.wjrt = books(5);
        r.bzrs = books(6);
        r.dztj = books(3);
        r.pzhs = books(8);
        // Sections of 5, 6, 3 and 8 books are shown in a six-span grid. The five 完结 books are
        // shown as three rows of span 2, and the six 热搜 books as four rows of span 3. 推荐 gives one
        // full-width row, and 品质 gives one full-width row plus four of span 3. Type 10 appears
        // between sections and 12 ends the list.
        ad.bindRecommend(r);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        StringBuilder types = new StringBuilder(), sizes = new StringBuilder();
        for (int i = 0; i < ad.getItemCount(); i++) {
            types.append(ad.getItemViewType(i)).append(',');
            sizes.append(spans.getSpanSize(i));
        }
        assertEquals("0,1,10,4,5,5,5,10,4,6,6,6,6,10,4,7,10,3,8,9,9,9,9,10,12,", types.toString());
        assertEquals("6666222663333666666333366", sizes.toString());
        ad.updateQualityBooks(books(1));
        assertEquals(25, ad.getItemCount());
        // Three quality books give 23 rows, two fewer than the 25 that follow one book.
        ad.updateQualityBooks(books(3));
        assertEquals(23, ad.getItemCount());
        ad.setGuessBooks(books(2));
        ad.appendGuessBooks(books(3));
        ad.setGuessBooks(null);
        // Five guess books arrive through a set of two and an append of three, and a later null
        // set still leaves 28 rows, the last of type 13.
        assertEquals(28, ad.getItemCount());
        assertEquals(13, ad.getItemViewType(27));
        StringBuilder acts = new StringBuilder();
        ad.setActionListener(new ShuchengAdapter.ActionListener() {
            public void onRefreshRequested() {
                acts.append('r');
            }

            public void onSectionAction(int action) {
                acts.append(action);
            }
        });
        lay(rv, 20000);
        // The more buttons report keys 4, 5 and 6, while 换一换 asks for a refresh.
        for (String s : new String[]{"更多热推", "更多热搜", "更多推荐", "换一换"}) click(rv, s);
        assertEquals("456r", acts.toString());
    }
}
