/*
 * Converts shelf books between database rows and Books.Book objects using BookTable's column
 * names, and bulk-writes a list through BookDatabase.currentHelper. fromCursor and toValues cover
 * the same ten columns; last_read is neither read nor written here, so rows inserted through
 * toValues leave it null.
 */
package com.norvivex.xs.db

import android.content.ContentValues
import android.database.Cursor
import com.norvivex.xs.bean.Books

object BookMapper {

    fun fromCursor(cursor: Cursor): Books.Book {
        val book = Books.Book()
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks a column, so
        // any query fed here must select all ten mapped columns.
        book.book_id = cursor.getInt(cursor.getColumnIndexOrThrow(BookTable.BOOK_ID))
        book.book_name = cursor.getString(cursor.getColumnIndexOrThrow(BookTable.BOOK_NAME))
        book.author = cursor.getString(cursor.getColumnIndexOrThrow(BookTable.AUTHOR))
        book.cover = cursor.getString(cursor.getColumnIndexOrThrow(BookTable.COVER))
        book.intro = cursor.getString(cursor.getColumnIndexOrThrow(BookTable.INTRO))
        book.cate_name = cursor.getString(cursor.getColumnIndexOrThrow(BookTable.CATE_NAME))
        book.status = cursor.getInt(cursor.getColumnIndexOrThrow(BookTable.STATUS))
        book.path = cursor.getString(cursor.getColumnIndexOrThrow(BookTable.PATH))
        book.has_new = cursor.getInt(cursor.getColumnIndexOrThrow(BookTable.HAS_NEW))
        book.isrecommend = cursor.getInt(cursor.getColumnIndexOrThrow(BookTable.IS_RECOMMEND))
        return book
    }

    fun toValues(book: Books.Book): ContentValues {
        val values = ContentValues()
        values.put(BookTable.BOOK_ID, book.book_id)
        values.put(BookTable.BOOK_NAME, book.book_name)
        values.put(BookTable.AUTHOR, book.author)
        values.put(BookTable.COVER, book.cover)
        values.put(BookTable.INTRO, book.intro)
        values.put(BookTable.CATE_NAME, book.cate_name)
        values.put(BookTable.STATUS, book.status)
        values.put(BookTable.PATH, book.path)
        values.put(BookTable.HAS_NEW, book.has_new)
        values.put(BookTable.IS_RECOMMEND, book.isrecommend)
        return values
    }

    /**
     * Copies the books into the current helper's table in one transaction. conflictAlgorithm is
     * one of SQLiteDatabase.CONFLICT_* (0 = none).
     */
    fun insertAll(books: List<Books.Book>, conflictAlgorithm: Int) {
        // All inserts share one transaction: if any insert throws, the exception is printed and
        // swallowed, setTransactionSuccessful is skipped and endTransaction rolls back every row
        // of the batch, with nothing reported to the caller.
        val db = BookDatabase.currentHelper.writableDatabase
        db.beginTransaction()
        try {
            // book_id is the primary key, so a duplicate id with conflictAlgorithm 0 throws and
            // discards the batch, CONFLICT_REPLACE overwrites the stored row and CONFLICT_IGNORE
            // keeps it.
            books.forEach { db.insertWithOnConflict(BookTable.tableName(), null, toValues(it), conflictAlgorithm) }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
    }
}
