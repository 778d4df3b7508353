/*
 * Tests ShujiaView, the bookshelf page, with ShelfStore and the ad managers. Before each test the
 * database is cleared and two books are added, 甲 then 乙, and the test itself subscribes to
 * EventBus to catch tab and drawer events. The tests cover the list with its feed and 抽鱼 ads,
 * reading progress and reordering on open, selection mode and deletion. They also cover the top
 * bar, the more menu with grid mode, and refresh. The last ones check how the adapter places ads,
 * how select-all treats the add tile, and how the find-book dialog validates and submits a name.
 */
package com.norvivex.xs.page.main.shujia;

import static com.norvivex.xs.db.BookDatabaseTest.book;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chouyu.ad.model.GetAdResponse;
import com.google.gson.Gson;
import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.ad.EventBusPoster;
import com.norvivex.xs.ad.ReadProgressStore;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.ad.ShelfStore;
import com.norvivex.xs.ad.ToutiaoAdManager;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.bean.support.ChangeTabEvent;
import com.norvivex.xs.db.BookDatabase;
import com.norvivex.xs.db.BookDatabaseTest;
import com.norvivex.xs.page.localbook.LocalBookActivity;
import com.norvivex.xs.page.read.ReadActivity;
import com.norvivex.xs.page.search.SearchActivity;
import com.qw.xs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShujiaViewTest {
    final List<Object> events = new ArrayList<>();
    Activity a;
    ShujiaView v;

    @Subscribe public void on(ChangeTabEvent e) { events.add(e); }
    @Subscribe public void on(EventBusPoster.OpenDrawerEvent e) { events.add(e); }

    @Before public void setUp() throws Exception {
        BookDatabaseTest.clean(BookDatabase.INSTANCE.getDefaultHelper());
        ShelfStore.Companion.addBook(book(1, "甲"));
        // The short sleep gives 乙 a later add time than 甲, which the shelf order relies on, since
        // it lists 乙 first.
        Thread.sleep(2);
        ShelfStore.Companion.addBook(book(2, "乙"));
        a = Robolectric.setupActivity(Activity.class);
        EventBus.getDefault().register(this);
    }

    @After public void tearDown() {
        EventBus.getDefault().unregister(this);
        // onHide runs so a view left from one test does not stay active into the next.
        if (v != null) v.onHide();
    }

    void show() {
        v = new ShujiaView(a);
        a.setContentView(v);
        v.loadData();
    }

    /**
     * Lays the list out at 1080 by 6000 pixels so that the row at position i has a bound holder to
     * return.
     */
    View row(int i) {
        v.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.recyclerView.layout(0, 0, 1080, 6000);
        return v.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View p, int id) { return ((TextView) p.findViewById(id)).getText().toString(); }

    /**
     * Binds each position into a new holder of type 0 and joins the titles with '|'. Ad rows show
     * their ad title, and the add tile's empty title gives the trailing "||".
     */
    String titles(ShelfAdapter ad) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ad.getItemCount(); i++) {
            ShelfAdapter.BookViewHolder h = ad.onCreateViewHolder(v.recyclerView, 0);
            ad.onBindViewHolder(h, i);
            s.append(text(h.itemView, R.id.tv_book_title)).append('|');
        }
        return s.toString();
    }

    @Test
    public void shelfListsWithAdsOpensBooksAndDeletesSelection() {
        // Book 2 is stored at chapter 1, shown as 读到第2章, while book 1 has no progress and reads
        // 未读.
        ReadProgressStore.getInstance().setChapter(2, 1);
        ToutiaoAdManager.INSTANCE.init(a);
        show();
        // Five rows: feed ad, 乙, 抽鱼 ad, 甲 and the add tile.
        TestXsApp.waitFor(() -> v.adapter.getItemCount() == 5);
        assertEquals("YOUR_SHELF_FEED_CODE_ID|乙|抽鱼广告10|甲||", titles(v.adapter));
        assertEquals("读到第2章", text(row(1), R.id.tv_book_schedule));
        assertEquals("未读", text(row(3), R.id.tv_book_schedule));
        // Opening 甲 moves it to the top of the shelf, so row 1 now shows 甲 as unread until
        // onResume picks up its new progress.
        row(3).performClick();
        assertEquals("未读", text(row(1), R.id.tv_book_schedule));
        ReadProgressStore.getInstance().setChapter(1, 1);
        v.onResume();
        assertEquals("读到第2章", text(row(1), R.id.tv_book_schedule));
        // The reader intent carries the book as JSON under BOOK.
        assertEquals(1, new Gson().fromJson(shadowOf(a).getNextStartedActivity().getStringExtra("BOOK"), Books.Book.class).book_id);
        assertEquals(1, ShelfStore.Companion.books().get(0).book_id);
        // The add tile posts a ChangeTabEvent for tab 2.
        row(4).performClick();
        assertEquals(2, ((ChangeTabEvent) events.get(0)).tab);
        row(1).performLongClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.mShelfSelectBar).getVisibility());
        assertEquals("已选1本", text(v, R.id.mShelfCountTv));
        // This tap selects the second book, so both are selected and the button offers 取消全选. The
        // two taps below first clear the selection, then select both again.
        row(2).performClick();
        assertEquals("取消全选", text(v, R.id.mShelfSelectAllTv));
        v.findViewById(R.id.mShelfSelectAllTv).performClick();
        v.findViewById(R.id.mShelfSelectAllTv).performClick();
        assertEquals("已选2本", text(v, R.id.mShelfCountTv));
        assertEquals("取消全选", text(v, R.id.mShelfSelectAllTv));
        v.findViewById(R.id.mShelfDeleteTv).performClick();
        assertEquals(View.GONE, v.findViewById(R.id.mShelfSelectBar).getVisibility());
        // Deleting removes both books from the database, while the two ads and the add tile stay.
        assertTrue(BookDatabase.INSTANCE.queryBookList().isEmpty());
        assertEquals("YOUR_SHELF_FEED_CODE_ID|抽鱼广告10||", titles(v.adapter));
    }

    @Test
    public void topBarMoreMenuGridModeAndRefresh() {
        SettingsStore.setShowBookshelfAd(false);
        show();
        v.findViewById(R.id.mShelfSearchTv).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.mShelfMineTv).performClick();
        assertTrue(events.get(0) instanceof EventBusPoster.OpenDrawerEvent);
        // The menu's view is taken before it is shown, and later clicks go to the same instance.
        View menu = v.popupWindow.getContentView();
        v.findViewById(R.id.mShelfMoreTv).performClick();
        // Opening the menu dims the window to 0.6, and choosing an item restores it to 1.
        assertEquals(0.6f, a.getWindow().getAttributes().alpha, 0.01);
        menu.findViewById(R.id.mMenuModeTv).performClick();
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0.01);
        assertEquals("乙", text(row(0), R.id.tv_book_title));
        assertNull(row(0).findViewById(R.id.tv_book_schedule));
        // Grid rows have no progress view, and a new ShujiaView also starts as a grid, so the mode
        // outlives the view.
        assertTrue(new ShujiaView(a).recyclerView.getLayoutManager() instanceof GridLayoutManager);
        v.findViewById(R.id.mShelfMoreTv).performClick();
        menu.findViewById(R.id.mMenuManageTv).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.mShelfSelectBar).getVisibility());
        v.findViewById(R.id.mShelfMoreTv).performClick();
        menu.findViewById(R.id.mMenuScanTv).performClick();
        assertEquals(LocalBookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.mShelfMoreTv).performClick();
        menu.findViewById(R.id.mMenuFindTv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FindBookDialog);
        // Choosing find opens FindBookDialog and closes the menu.
        assertFalse(v.popupWindow.isShowing());
        ShelfStore.Companion.addBook(book(3, "丙"));
        // Refresh reloads from the store, so the newest book 丙 comes first.
        v.refreshLayout.refresh();
        assertEquals("丙", text(row(0), R.id.tv_book_title));
    }

    @Test
    public void adapterPlacesEachAdOnceAndKeepsThemOnReload() {
        ToutiaoAdManager.INSTANCE.init(a);
        v = new ShujiaView(a);
        ShelfAdapter ad = v.adapter;
        ShelfChouyuAdCallback cy = new ShelfChouyuAdCallback(v);
        // A null result adds nothing, and the first real 抽鱼 result gives one row before any books
        // are set.
        cy.onResult(null);
        cy.onResult(new GetAdResponse(new GetAdResponse.Rows(10)));
        assertEquals(1, ad.getItemCount());
        ad.setBooks(Arrays.asList(book(1, "甲")));
        assertEquals("甲|抽鱼广告10||", titles(ad));
        ToutiaoAdManager.INSTANCE.loadFeedAdWithListener(a, "F", new ShelfFeedAdListener(v));
        // Two feed loads still place a single feed ad, and a repeated 抽鱼 result below adds no
        // second one.
        ToutiaoAdManager.INSTANCE.loadFeedAdWithListener(a, "F", new ShelfFeedAdListener(v));
        TestXsApp.waitFor(() -> ad.getItemCount() > 3);
        cy.onResult(new GetAdResponse(new GetAdResponse.Rows(10)));
        assertEquals("F|甲|抽鱼广告10||", titles(ad));
        ad.setBooks(ShelfStore.Companion.books());
        // Reloading books keeps the ads in place.
        assertEquals("F|乙|甲|抽鱼广告10||", titles(ad));
        // A recycled holder: an ad row drops the badge or mark that a book left in it.
        Books.Book r = book(3, "丙");
        r.isrecommend = 1;
        ShelfAdapter.BookViewHolder h = ad.onCreateViewHolder(v.recyclerView, 0);
        h.bind(r);
        ad.onBindViewHolder(h, 3);
        assertEquals(View.GONE, h.itemView.findViewById(R.id.tv_recmonend).getVisibility());
        // A card that the feed ad registered would keep a book's taps from the row.
        ad.onBindViewHolder(h, 0);
        h.bind(r);
        assertFalse(h.itemView.findViewById(R.id.mCardContainer).isClickable());
        // In grid mode with selection on, an ad row at position 0 shows a selection image with no
        // bitmap.
        SettingsStore.setShelfMode("grid");
        ad.enterSelectionMode();
        h = ad.onCreateViewHolder(v.recyclerView, 0);
        h.bind(r);
        ad.onBindViewHolder(h, 0);
        assertNull(((BitmapDrawable) ((ImageView) h.itemView.findViewById(R.id.iv_selected)).getDrawable()).getBitmap());
    }

    @Test
    public void selectAllSparesTheAddTileAndDeleteLeavesIt() {
        ShelfAdapter ad = new ShelfAdapter(a);
        // An empty adapter counts as all selected, and the add tile is never counted.
        assertTrue(ad.isAllSelected());
        ad.setBooks(ShelfStore.Companion.books());
        assertFalse(ad.isAllSelected());
        ad.selectAll();
        assertTrue(ad.isAllSelected());
        ad.clearSelection();
        assertFalse(ad.isAllSelected());
        ad.selectAll();
        ad.deleteSelected();
        // After deleting every book only the add tile remains, at index 0, and the store is empty.
        assertEquals(0, ad.getLastIndex());
        assertTrue(ShelfStore.Companion.books().isEmpty());
    }

    @Test
    public void findBookSendsTheNameAndRefusesAnEmptyOne() {
        FindBookDialog d = new FindBookDialog(a, 0, 0);
        d.show();
        // An empty name shows a toast and keeps the dialog open.
        d.findViewById(R.id.mFindBookSubmitBtn).performClick();
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.mFindBookEt)).setText(" 三体 ");
        d.findViewById(R.id.mFindBookSubmitBtn).performClick();
        TestXsApp.waitFor(() -> !d.isShowing());
        List<String> w = TestXsApp.server.wantedBooks;
        assertEquals("三体", w.get(w.size() - 1));
        assertEquals("提交成功，感谢反馈", ShadowToast.getTextOfLatestToast());
    }
}
