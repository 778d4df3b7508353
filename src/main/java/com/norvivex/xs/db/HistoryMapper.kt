/*
 * Maps reading-history rows to and from History objects using HistoryTable's columns, including
 * the state column from stateColumn(), and inserts lists in one batch through
 * BookDatabase.currentHelper. Both conversions cover the same six columns.
 */
package com.norvivex.xs.db

import android.content.ContentValues
import android.database.Cursor
import com.norvivex.xs.bean.History

object HistoryMapper {

    fun fromCursor(cursor: Cursor): History {
        val history = History()
        history.book_id = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTable.BOOK_ID))
        history.book_name = cursor.getString(cursor.getColumnIndexOrThrow(HistoryTable.BOOK_NAME))
        history.cover = cursor.getString(cursor.getColumnIndexOrThrow(HistoryTable.COVER))
        history.chapter = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTable.CHAPTER))
        // time is the only column read as a long.
        history.time = cursor.getLong(cursor.getColumnIndexOrThrow(HistoryTable.TIME))
        history.state = cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTable.stateColumn()))
        return history
    }

    fun toValues(history: History): ContentValues {
        val values = ContentValues()
        values.put(HistoryTable.BOOK_ID, history.book_id)
        values.put(HistoryTable.BOOK_NAME, history.book_name)
        values.put(HistoryTable.COVER, history.cover)
        values.put(HistoryTable.CHAPTER, history.chapter)
        values.put(HistoryTable.TIME, history.time)
        values.put(HistoryTable.stateColumn(), history.state)
        return values
    }

    /**
     * Copies the rows into the current helper's table in one transaction. conflictAlgorithm is
     * one of SQLiteDatabase.CONFLICT_* (0 = none).
     */
    fun insertAll(list: List<History>, conflictAlgorithm: Int) {
        // Same batching as the shelf insert: one transaction, any exception printed and swallowed,
        // and the whole list rolled back, so with conflictAlgorithm 0 a second row for an existing
        // book_id drops every row of the call.
        val db = BookDatabase.currentHelper.writableDatabase
        db.beginTransaction()
        try {
            list.forEach { db.insertWithOnConflict(HistoryTable.tableName(), null, toValues(it), conflictAlgorithm) }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
    }
}
