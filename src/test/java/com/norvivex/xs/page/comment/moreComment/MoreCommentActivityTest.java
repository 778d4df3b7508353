/*
 * Robolectric tests of book comments. The full-screen list and the comment dialog both page
 * through the test server with load-more and refresh. They reload on a RefreshCommentEvent, post a
 * new comment through CommentPostDialog and show it first, refuse an empty comment, and recover
 * when the server is unreachable. Comments posted here are removed from the server's list
 * afterwards, so other tests see the original counts. The adapter test checks that a first page
 * replaces the list and later pages append.
 */
package com.norvivex.xs.page.comment.moreComment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.bean.Comment;
import com.norvivex.xs.bean.support.RefreshCommentEvent;
import com.norvivex.xs.common.adapter.dialog.CommentPostDialog;
import com.norvivex.xs.commonViews.RefreshLoadLayout;
import com.qw.xs.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MoreCommentActivityTest {

    /**
     * Starts the screen the way the app does: start() on a host activity builds the intent, which
     * is taken from the host's shadow to build the real activity.
     */
    private ActivityController<MoreCommentActivity> open(int bookId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MoreCommentActivity.start(host, bookId);
        return Robolectric.buildActivity(MoreCommentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static int count(RecyclerView rv) { return rv.getAdapter().getItemCount(); }

    /**
     * Reads the private int field named page by reflection, from either the activity or the
     * dialog; any lookup failure fails the test.
     */
    static int page(Object owner) {
        try {
            Field f = owner.getClass().getDeclaredField("page");
            f.setAccessible(true);
            return f.getInt(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void listsLoadsMoreAndRefreshResetsPaging() {
        ActivityController<MoreCommentActivity> c = open(1);
        RecyclerView rv = c.get().findViewById(R.id.mMoreCommentRv);
        RefreshLoadLayout layout = c.get().findViewById(R.id.mMoreCommentContainer);
        // Book 1 has ten comments on the first page and two on the second, so paging reads 10 and
        // then 12.
        TestXsApp.waitFor(() -> count(rv) == 10);
        layout.loadMore();
        TestXsApp.waitFor(() -> count(rv) == 12);
        // A refresh goes back to the first page, so the count drops to 10 and paging starts over.
        layout.refresh();
        TestXsApp.waitFor(() -> count(rv) == 10);
        layout.loadMore();
        TestXsApp.waitFor(() -> count(rv) == 12);
        // An event for book 1 reloads from the first page, just as a refresh does.
        EventBus.getDefault().post(new RefreshCommentEvent(1));
        TestXsApp.waitFor(() -> count(rv) == 10);
        layout.loadMore();
        TestXsApp.waitFor(() -> count(rv) == 12);
        layout.refresh();
        TestXsApp.waitFor(() -> count(rv) == 10);
        // With no server a refresh stops its indicator and a failed load-more is asked again.
        System.setProperty("xs.server", "http://localhost:1/");
        try {
            layout.refresh();
            TestXsApp.waitFor(() -> layout.getChildAt(1).getVisibility() == View.GONE);
            layout.loadMore();
            // With page back at 1 after the failure, the next load-more fetches the second page
            // again, which the later count of 12 confirms.
            TestXsApp.waitFor(() -> page(c.get()) == 1);
        } finally {
            // Restoring the server address in finally keeps a failure here from leaving later
            // tests on the unreachable port.
            System.setProperty("xs.server", TestXsApp.server.baseUrl());
        }
        layout.loadMore();
        TestXsApp.waitFor(() -> count(rv) == 12);
        c.destroy();
    }

    @Test
    public void postedCommentShowsFirstAndEmptyIsRefused() {
        ActivityController<MoreCommentActivity> c = open(2);
        RecyclerView rv = c.get().findViewById(R.id.mMoreCommentRv);
        // Book 2 has two comments, so the posted one shows as the third.
        TestXsApp.waitFor(() -> count(rv) == 2);
        c.get().findViewById(R.id.mBottomView).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Posting empty text shows a toast and keeps the dialog open.
        d.findViewById(R.id.mPostCommentBtn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.mCommentEt)).setText("新书评");
        d.findViewById(R.id.mPostCommentBtn).performClick();
        try {
            // Waiting on both the adapter count and the bound child count ensures the new row is
            // laid out before its text is read from child 0.
            TestXsApp.waitFor(() -> count(rv) == 3 && rv.getChildCount() == 3);
            assertEquals("新书评", ((TextView) rv.getChildAt(0).findViewById(R.id.mCommentContentTv)).getText().toString());
            assertFalse(d.isShowing());
        } finally {
            // Removing the posted comment from the server's list puts book 2 back at two comments
            // for other tests.
            TestXsApp.server.comments.removeIf(j -> j.get("content").getAsString().equals("新书评"));
            c.destroy();
        }
    }

    @Test
    public void commentDialogListsCommentsAndShowsOnePostedFromIt() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog for book 2 lists the same two comments as the full-screen list.
        CommentDialog d = new CommentDialog(a, 2);
        d.show();
        RecyclerView rv = d.findViewById(R.id.mMoreCommentRv);
        TestXsApp.waitFor(() -> count(rv) == 2);
        d.findViewById(R.id.mBottomView).performClick();
        Dialog post = ShadowDialog.getLatestDialog();
        assertTrue(post instanceof CommentPostDialog);
        ((EditText) post.findViewById(R.id.mCommentEt)).setText("对话框书评");
        post.findViewById(R.id.mPostCommentBtn).performClick();
        try {
            // A comment posted from the dialog shows up in the dialog's own list as a third entry.
            TestXsApp.waitFor(() -> count(rv) == 3);
        } finally {
            TestXsApp.server.comments.removeIf(j -> j.get("content").getAsString().equals("对话框书评"));
        }
        // With no server a refresh stops its indicator and a failed load-more is asked again.
        RefreshLoadLayout layout = d.findViewById(R.id.mMoreCommentContainer);
        System.setProperty("xs.server", "http://localhost:1/");
        try {
            layout.refresh();
            TestXsApp.waitFor(() -> layout.getChildAt(1).getVisibility() == View.GONE);
            layout.loadMore();
            // The dialog keeps its own page field, which the same reflection helper reads.
            TestXsApp.waitFor(() -> page(d) == 1);
        } finally {
            System.setProperty("xs.server", TestXsApp.server.baseUrl());
            // The dialog is dismissed in finally so it does not stay showing after the test.
            d.dismiss();
        }
    }

    @Test
    public void firstPageReplacesLaterPagesAppend() {
        // The adapter is built on a plain RecyclerView, with no activity and no server.
        RecyclerView rv = new RecyclerView(TestXsApp.getAppContext());
        MoreCommentAdapter ad = new MoreCommentAdapter(rv.getContext(), 1, rv);
        // replaceComments sets the list to exactly its argument, and appendComments adds after it:
        // two and then two more give 4, and replacing with one gives 1.
        ad.replaceComments(Arrays.asList(new Comment(), new Comment()));
        ad.appendComments(Arrays.asList(new Comment(), new Comment()));
        assertEquals(4, ad.getItemCount());
        ad.replaceComments(Collections.singletonList(new Comment()));
        assertEquals(1, ad.getItemCount());
    }
}
