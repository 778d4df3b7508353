package com.norvivex.xs.ad;

import com.norvivex.xs.utils.Prefs;

/**
 * The chapter index each book was last read at.
 */
public class ReadProgressStore {
    private static final ReadProgressStore instance = new ReadProgressStore();

    public static ReadProgressStore getInstance() {
        return instance;
    }

    // -1 when the book was never opened.
    public int getChapter(int bookId) {
        return Prefs.data.getInt("PROGRESS_" + bookId, -1);
    }

    public void setChapter(int bookId, int chapterIndex) {
        Prefs.data.putInt("PROGRESS_" + bookId, chapterIndex);
    }

    public String getSchedule(int bookId) {
        int chapter = getChapter(bookId);
        return chapter < 0 ? "未读" : "读到第" + (chapter + 1) + "章";
    }
}
