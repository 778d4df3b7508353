/*
 * Robolectric tests of the book detail screen. Each screen test opens BookDetailActivity through
 * its own start helper from a plain host activity, then waits for the detail RecyclerView to fill
 * in. It then checks the header, intro, recommended shelves and comments, and the intents for
 * reading and for more comments. The last test builds a DetailAdapter directly and reads the span
 * size of each row from the GridLayoutManager it puts on the RecyclerView. The tall h2000dp
 * qualifier gives the list enough height for the lower rows to be laid out and found.
 */
package com.norvivex.xs.page.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.ad.ShelfStore;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.page.comment.moreComment.MoreCommentActivity;
import com.norvivex.xs.page.read.ReadActivity;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookDetailActivityTest {

    /** Texts of the TextViews under v with this id (0: all), in layout order. */
    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && (id == 0 || v.getId() == id)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains s, ignoring case, so a partial
     * label also matches.
     */
    static ArrayList<View> withText(View v, String s) {
        ArrayList<View> out = new ArrayList<>();
        v.findViewsWithText(out, s, View.FIND_VIEWS_WITH_TEXT);
        return out;
    }

    /**
     * start() only records an intent on the host, so the activity is built from the intent the
     * shadow captured, which carries the extras that start() put in.
     */
    private RecyclerView open(int bookId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookDetailActivity.start(host, bookId);
        return Robolectric.buildActivity(BookDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get().findViewById(R.id.mDetailRv);
    }

    @Test
    public void detailShowsBookRotatesShelvesReadsAndComments() {
        Books.Book b = new Books.Book();
        b.book_id = 1;
        // Removing book 1 from the shelf first means the add-to-shelf button starts in its add
        // state, so the later contains(1) check proves that the click added it.
        ShelfStore.Companion.deleteBooks(Collections.singletonList(b));
        RecyclerView rv = open(1);
        // Loading finishes at different times, so this waits for six shelf names, the more-reviews
        // link and the book name together.
        TestXsApp.waitFor(() -> texts(rv, R.id.mShortNameTv).size() == 6 && !withText(rv, "查看更多书评").isEmpty()
                && !texts(rv, R.id.mDetailNameTv).isEmpty());
        assertEquals(Arrays.asList("星河远征", "墨染青衫", "连载", "科幻"), texts(rv, 0).subList(0, 4));
        assertEquals("一步步走向星海之巅。", texts(rv, R.id.mDetailIntroTv).get(0));
        assertEquals(Arrays.asList("凤栖梧桐录", "妙手仁心", "锦衣夜行录", "末日方舟", "银河守望者", "时间的尽头"), texts(rv, R.id.mShortNameTv));
        assertEquals(Arrays.asList("主角太有魅力了。", "作者加油，等更新。", "配角也很出彩。"), texts(rv, R.id.mCommentContentTv));
        // Each 换一换 button swaps only its own shelf: the first click changes position 0 and the
        // second changes position 3, so the six names form two shelves of three.
        withText(rv, "换一换").get(0).performClick();
        TestXsApp.waitFor(() -> texts(rv, R.id.mShortNameTv).get(0).equals("太古剑尊"));
        withText(rv, "换一换").get(1).performClick();
        TestXsApp.waitFor(() -> texts(rv, R.id.mShortNameTv).get(3).equals("机械纪元"));
        assertEquals(Arrays.asList("太古剑尊", "长街旧事", "午夜谜案", "机械纪元", "废土求生", "深空回响"), texts(rv, R.id.mShortNameTv));
        TextView shelf = rv.findViewById(R.id.mAddShelfBtn);
        shelf.performClick();
        assertTrue(ShelfStore.Companion.contains(1));
        assertEquals("已在书架", shelf.getText().toString());
        // The RecyclerView's context is the detail activity, whose shadow records the activities
        // it starts.
        Activity a = (Activity) rv.getContext();
        rv.findViewById(R.id.mStartReadBtn).performClick();
        assertEquals(ReadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        withText(rv, "查看更多书评").get(0).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreCommentActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("BOOK_ID", 0));
    }

    @Test
    public void bookWithoutCommentsShowsPlaceholder() {
        // Book 40 is expected to have no comments, so the placeholder shows and no comment content
        // rows exist.
        RecyclerView rv = open(40);
        TestXsApp.waitFor(() -> !withText(rv, "暂无书评").isEmpty());
        assertTrue(texts(rv, R.id.mCommentContentTv).isEmpty());
    }

    @Test
    public void booksTakeOneSpanOtherRowsTheFullWidth() {
        // The adapter receives the RecyclerView and gives it a GridLayoutManager, which is why the
        // cast below holds without setting one here.
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        DetailAdapter ad = new DetailAdapter(rv.getContext(), 9, rv);
        ad.setBookList(Arrays.asList(new Books.Book(), new Books.Book(), new Books.Book(), new Books.Book()));
        ad.setComments(Collections.emptyList());
        GridLayoutManager.SpanSizeLookup l = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();
        int[] spans = new int[ad.getItemCount()];
        for (int i = 0; i < spans.length; i++) spans[i] = l.getSpanSize(i);
        // Ten rows come from four books and no comments. Only positions 2 to 4 take one span, and
        // every other row takes three.
        assertArrayEquals(new int[]{3, 3, 1, 1, 1, 3, 3, 3, 3, 3}, spans);
    }
}
