/*
 * Drives the reader activity under Robolectric through one server book: opening it records the
 * book being read, paging forward stores reading progress and one history row, and reopening it
 * resumes at the saved chapter with comments available. The open helper starts the reader the way
 * callers do, turns the started intent into a live activity and blocks until the title shows the
 * expected chapter, so later lookups see that chapter's views.
 */
package com.norvivex.xs.page.read;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.ad.ReadProgressStore;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.db.BookDatabase;
import com.norvivex.xs.db.BookDatabaseTest;
import com.norvivex.xs.page.comment.moreComment.CommentDialog;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    /** Starts the reader as callers do and waits for the chapter title. */
    public static ReadActivity open(Activity from, Books.Book b, String title) {
        ReadActivity.start(from, b);
        // start only records an intent on the host's shadow and Robolectric does not launch it, so
        // the intent is taken back and built into an activity by hand.
        ReadActivity r = Robolectric.buildActivity(ReadActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView t = r.findViewById(R.id.mReadTitleTv);
        // Waiting on the title keeps the assertions that follow from running before the requested
        // chapter is shown.
        TestXsApp.waitFor(() -> title.contentEquals(t.getText()));
        return r;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readsServerBookRemembersChapterAndOpensComments() {
        // The default database is cleaned first so the history assertions below count only this
        // test's entry.
        BookDatabaseTest.clean(BookDatabase.INSTANCE.getDefaultHelper());
        Activity host = Robolectric.setupActivity(Activity.class);
        ReadActivity r = open(host, BookDatabaseTest.book(1, "星河远征"), "第1章");
        assertTrue(text(r, R.id.mReadContentTv).startsWith("《星河远征》第1章"));
        assertEquals(1, SettingsStore.getDuringReadBook().book_id);
        // On the first chapter the previous button is expected to show a toast rather than move.
        r.findViewById(R.id.mPrevChapterBtn).performClick();
        assertEquals("已经是第一章", ShadowToast.getTextOfLatestToast());
        r.findViewById(R.id.mNextChapterBtn).performClick();
        assertEquals("第2章", text(r, R.id.mReadTitleTv));
        assertEquals("读到第2章", ReadProgressStore.getInstance().getSchedule(1));
        // Paging inside one book leaves a single history row, whose chapter value is 1 once 第2章 is
        // showing.
        assertEquals(1, BookDatabase.INSTANCE.queryHistoryList().size());
        assertEquals(1, BookDatabase.INSTANCE.queryHistoryList().get(0).chapter);
        // Reopening the same book is expected to land on the saved 第2章, not 第1章.
        r = open(host, BookDatabaseTest.book(1, "星河远征"), "第2章");
        r.findViewById(R.id.mReadCommentBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommentDialog);
    }
}
