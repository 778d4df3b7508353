/*
 * Opens one SQLite file named by the caller at schema version 1 through the application context,
 * and on first creation makes the shelf table and the history table from the column names in
 * BookTable and HistoryTable.
 */
package com.norvivex.xs.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.norvivex.xs.XsApp

/**
 * One database file holding the shelf books and the reading history.
 */
class DbHelper(dbName: String) : SQLiteOpenHelper(XsApp.getAppContext(), dbName, null, 1) {

    /**
     * SQLiteOpenHelper calls onCreate only when the file does not exist yet, so changes to these
     * statements reach new databases only.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // book_id as INTEGER PRIMARY KEY aliases the rowid, allowing one row per book id.
        db.execSQL("CREATE TABLE ${BookTable.tableName()} (${BookTable.BOOK_ID} INTEGER PRIMARY KEY, " +
                "${BookTable.BOOK_NAME} TEXT, ${BookTable.AUTHOR} TEXT, ${BookTable.COVER} TEXT, ${BookTable.INTRO} TEXT, " +
                "${BookTable.CATE_NAME} TEXT, ${BookTable.STATUS} INTEGER, ${BookTable.PATH} TEXT, ${BookTable.LAST_READ} INTEGER, " +
                "${BookTable.HAS_NEW} INTEGER, ${BookTable.IS_RECOMMEND} INTEGER)")
        db.execSQL("CREATE TABLE ${HistoryTable.tableName()} (${HistoryTable.BOOK_ID} INTEGER PRIMARY KEY, " +
                "${HistoryTable.BOOK_NAME} TEXT, ${HistoryTable.COVER} TEXT, ${HistoryTable.CHAPTER} INTEGER, " +
                "${HistoryTable.TIME} INTEGER, ${HistoryTable.stateColumn()} INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
