/*
 * Imports local .txt files into the shelf and reads one back. The test writes three text files and
 * an image under external storage, one of them inside a subfolder. It opens LocalBookActivity and
 * waits for the scanned list, unticks one entry and imports. It then checks that the shelf holds
 * the two chosen books with local ids and the file path. Finally it opens one book in the reader
 * to check how the text is split into chapters.
 */
package com.norvivex.xs.page.localbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivex.xs.TestXsApp;
import com.norvivex.xs.ad.ShelfStore;
import com.norvivex.xs.bean.Books;
import com.norvivex.xs.db.BookDatabase;
import com.norvivex.xs.db.BookDatabaseTest;
import com.norvivex.xs.page.read.ReadActivity;
import com.norvivex.xs.page.read.ReadActivityTest;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalBookActivityTest {
    /**
     * Creates the folder if needed and writes the text as UTF-8, returning the new file.
     */
    static File write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8")).toFile();
    }

    @Test
    public void importsChosenTxtFilesWithLocalIdsAndReadsThem() throws Exception {
        // The database is cleared so that the shelf afterwards holds only what this import added.
        BookDatabaseTest.clean(BookDatabase.INSTANCE.getDefaultHelper());
        File root = Environment.getExternalStorageDirectory();
        File mine = write(new File(root, "books"), "我的书.txt", "前言\n第一章 开始\n正文一\n第二章 继续\n正文二\n");
        write(root, "乙.txt", "乙");
        write(root, "跳过.txt", "丙");
        write(root, "图.png", "x");
        Activity host = Robolectric.setupActivity(Activity.class);
        LocalBookActivity.Companion.start(host);
        LocalBookActivity la = Robolectric.buildActivity(LocalBookActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        LinearLayout list = la.findViewById(R.id.mLocalBookList);
        // Three rows are expected: two .txt files at the root and one in the books subfolder,
        // while the .png is left out.
        TestXsApp.waitFor(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            CheckBox cb = list.getChildAt(i).findViewById(R.id.mLocalBookCb);
            // Each checkbox label is the file name without .txt, so only 跳过 stays unticked.
            cb.setChecked(!cb.getText().toString().equals("跳过"));
        }
        la.findViewById(R.id.mImportBtn).performClick();
        // Importing closes the screen.
        assertTrue(la.isFinishing());
        List<Books.Book> books = ShelfStore.Companion.books();
        assertEquals(2, books.size());
        // Local books get negative ids, and the two here must sum to -3, as -1 and -2 do in either
        // order.
        assertEquals(-3, books.get(0).book_id + books.get(1).book_id);
        // Shelf order between the two is not fixed, so the book is picked by name.
        Books.Book b = books.get(0).book_name.equals("我的书") ? books.get(0) : books.get(1);
        assertEquals(mine.getAbsolutePath(), b.path);
        ReadActivity r = ReadActivityTest.open(host, b, "我的书");
        // Text before the first chapter heading forms its own opening chapter, and the next
        // chapter takes the heading line as its title.
        assertEquals("前言\n", ((TextView) r.findViewById(R.id.mReadContentTv)).getText().toString());
        r.findViewById(R.id.mNextChapterBtn).performClick();
        assertEquals("第一章 开始", ((TextView) r.findViewById(R.id.mReadTitleTv)).getText().toString());
    }
}
