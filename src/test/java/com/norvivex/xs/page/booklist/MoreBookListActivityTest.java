/*
 * Robolectric tests of the screen that lists more books, launched with a channel id and a model id
 * that selects the list. They cover the title, the hot-rank badges on the first rows, paging
 * through RefreshLoadLayout's load-more and refresh, opening a book's detail page and going back,
 * and which models add a header row. The lists come from the test server, so every step waits on
 * the adapter size.
 */
package com.norvivex.xs.page.booklist;

import static com.norvivex.xs.TestXsApp.waitFor;
import static com.norvivex.xs.ViewKit.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvivex.xs.commonViews.RefreshLoadLayout;
import com.norvivex.xs.page.detail.BookDetailActivity;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreBookListActivityTest {
    /**
     * Titles indexed by model id minus one, for models 1 to 6.
     */
    private static final String[] TITLES = {"今日推荐", "精品推荐", "人气最热", "完结热推", "本周热搜", "读者推荐"};

    private static MoreBookListActivity launch(int model) {
        Intent i = new Intent().putExtra("CHANNEL_ID", 1000).putExtra("MODEL_ID", model);
        return Robolectric.buildActivity(MoreBookListActivity.class, i).setup().get();
    }

    @Test
    public void weeklyHotListBadgesPagesRefreshesOpensAndGoesBack() {
        // Model 5 gives the weekly hot list, the one whose badges are checked here.
        MoreBookListActivity a = launch(5);
        RecyclerView rv = a.findViewById(R.id.mZoneRv);
        RefreshLoadLayout rll = a.findViewById(R.id.mZoneRll);
        assertNotNull(find(a.findViewById(R.id.mTitleView), "本周热搜"));
        waitFor(() -> size(rv) == 10);
        // A layout 20000 pixels tall binds every row, so each position has a holder.
        lay(rv, 20000);
        for (int p = 0; p < 4; p++) {
            View badge = rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.iv_hot_rank);
            // Badges are visible on positions 0 to 2 and gone from position 3 on.
            assertEquals(p < 3 ? View.VISIBLE : View.GONE, badge.getVisibility());
        }
        // One load-more adds a single book, taking the list from 10 to 11.
        rll.loadMore();
        waitFor(() -> size(rv) == 11);
        rll.refresh();
        // A refresh goes back to the first ten and hides the refresh indicator, which is the
        // layout's child 1.
        waitFor(() -> size(rv) == 10 && rll.getChildAt(1).getVisibility() == View.GONE);
        rll.loadMore();
        waitFor(() -> size(rv) == 11);
        click(lay(rv, 20000), "太古剑尊");
        // Clicking that book starts BookDetailActivity with BOOK_ID 5.
        assertEquals(5, next(a, BookDetailActivity.class).getIntExtra("BOOK_ID", 0));
        find(a.findViewById(R.id.mTitleView), "返回").performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void titleByModelAndHeaderRowForModelsOneAndThree() {
        for (int m = 1; m <= 6; m++) {
            MoreBookListActivity a = launch(m);
            RecyclerView rv = a.findViewById(R.id.mZoneRv);
            assertNotNull(find(a.findViewById(R.id.mTitleView), TITLES[m - 1]));
            waitFor(() -> size(rv) > 1);
            boolean header = m == 1 || m == 3;
            GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
            // Models 1 and 3 put a header with span size 3 at position 0; the other models start
            // with a book of span size 1.
            assertEquals(header ? 3 : 1, spans.getSpanSize(0));
            assertEquals(1, spans.getSpanSize(1));
            // The header row repeats the bar's title, so finding that text inside the list shows
            // whether the header is there.
            assertEquals(header, find(lay(rv, 20000), TITLES[m - 1]) != null);
        }
    }
}
