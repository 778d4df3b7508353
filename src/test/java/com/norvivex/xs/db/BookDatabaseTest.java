/*
 * Robolectric tests of the book database singleton. Books added through ShelfStore and history
 * written by HistoryMapper must read back field by field. switchHelper must select a per-user
 * database once a token and a user id are stored, and the default one otherwise, and after
 * migrateToDefault the user database must hold the rows. The static helpers build rows and empty
 * the tables, because the database helpers keep their data from one test to the next.
 */
package com.norvivex.xs.db;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.ad.ShelfStore;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.bean.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookDatabaseTest {
    /**
     * A minimal book: an id, a name and a fixed author.
     */
    public static Books.Book book(int id, String name) {
        Books.Book b = new Books.Book();
        b.book_id = id;
        b.book_name = name;
        b.author = "作者";
        return b;
    }

    /** Empties both tables; BookDatabase's helpers outlive a test. */
    public static void clean(DbHelper h) {
        SQLiteDatabase db = h.getWritableDatabase();
        db.delete(BookTable.INSTANCE.tableName(), null, null);
        db.delete(HistoryTable.INSTANCE.tableName(), null, null);
    }

    /**
     * A history row whose cover is derived from the id, as c1 for id 1, with a fixed chapter and
     * time and the given state.
     */
    static History history(int id, int state) {
        History h = new History();
        h.book_id = id;
        h.book_name = "书" + id;
        h.cover = "c" + id;
        h.chapter = 3;
        h.time = 1000L;
        h.state = state;
        return h;
    }

    @Test
    public void shelfAndHistoryRoundTrip() {
        BookDatabase d = BookDatabase.INSTANCE;
        // Switching first makes the default helper current before its tables are emptied.
        d.switchHelper();
        clean(d.getDefaultHelper());
        Books.Book b = book(5, "本地书");
        b.cover = "c";
        b.intro = "i";
        b.cate_name = "科幻";
        b.status = 1;
        b.path = "/sdcard/a.txt";
        b.has_new = 1;
        b.isrecommend = 1;
        ShelfStore.Companion.addBook(b);
        Books.Book r = d.queryBookList().get(0);
        // Every column written reads back unchanged, including path and the has_new and
        // isrecommend flags.
        assertEquals(Arrays.asList(5, "本地书", "作者", "c", "i", "科幻", 1, "/sdcard/a.txt", 1, 1),
                Arrays.asList(r.book_id, r.book_name, r.author, r.cover, r.intro, r.cate_name, r.status, r.path, r.has_new, r.isrecommend));
        HistoryMapper.INSTANCE.insertAll(Arrays.asList(history(1, 1), history(2, 2)), 0);
        List<History> hs = d.queryHistoryList();
        // Only book 1 is listed, and its state reads back as 0 although the row was built with 1;
        // book 2, built with state 2, does not appear.
        assertEquals(1, hs.size());
        History h = hs.get(0);
        assertEquals(Arrays.asList(1, "书1", "c1", 3, 1000L, 0), Arrays.asList(h.book_id, h.book_name, h.cover, h.chapter, h.time, h.state));
    }

    @Test
    public void switchHelperFollowsLoginAndMigrateCopies() {
        BookDatabase d = BookDatabase.INSTANCE;
        d.switchHelper();
        assertSame(d.getDefaultHelper(), d.getCurrentHelper());
        clean(d.getDefaultHelper());
        ShelfStore.Companion.addBook(book(7, "甲"));
        HistoryMapper.INSTANCE.insertAll(Arrays.asList(history(7, 0)), 0);
        SettingsStore.setUserToken("tok");
        SettingsStore.setUserId(42L);
        // With a token and user id 42 stored, switchHelper opens a separate database whose name
        // contains the id.
        d.switchHelper();
        DbHelper user = d.getCurrentHelper();
        try {
            assertEquals("new_xiaoshuo_42.db", user.getDatabaseName());
            clean(user);
            // The user database was emptied just before, so finding book 7's shelf and history
            // rows in it shows that migrateToDefault brought them over.
            d.migrateToDefault();
            SQLiteDatabase u = user.getReadableDatabase();
            assertEquals(1, DatabaseUtils.queryNumEntries(u, "shelf_books", "book_id=7"));
            assertEquals(1, DatabaseUtils.queryNumEntries(u, "history", "book_id=7"));
        } finally {
            // Setting the token back to empty in finally returns switchHelper to the default
            // helper, so later tests do not run against the user database.
            SettingsStore.setUserToken("");
            d.switchHelper();
        }
        assertSame(d.getDefaultHelper(), d.getCurrentHelper());
    }
}
