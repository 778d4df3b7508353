/*
 * Keeps shelf books as table rows keyed by book id, each with a last-read time that sets the list
 * order. Every call opens the writable database from BookDatabase's default helper. addBook,
 * deleteBooks and recordRead write rows, and books() reads them all back.
 */
package com.norvivex.xs.ad

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.norvivex.xs.bean.Books
import com.norvivex.xs.db.BookDatabase
import com.norvivex.xs.db.BookMapper
import com.norvivex.xs.db.BookTable

/**
 * The shelf, kept in the default database's book table (the one BookDatabase.queryBookList reads).
 */
class ShelfStore {
    companion object {
        private fun db() = BookDatabase.defaultHelper.writableDatabase

        // A book added counts as just read, so it shows first.
        fun addBook(book: Books.Book) {
            val values = BookMapper.toValues(book)
            values.put(BookTable.LAST_READ, System.currentTimeMillis())
            // On a constraint conflict the old row is replaced rather than the insert failing.
            db().insertWithOnConflict(BookTable.tableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        /**
         * True when at least one row has this book id.
         */
        fun contains(bookId: Int): Boolean =
                DatabaseUtils.queryNumEntries(db(), BookTable.tableName(), "${BookTable.BOOK_ID}=?", arrayOf(bookId.toString())) > 0

        fun deleteBooks(list: List<Books.Book>) {
            val db = db()
            // All deletes commit together. If one throws, endTransaction runs without success
            // being set and rolls every delete back; an empty list commits nothing.
            db.beginTransaction()
            try {
                list.forEach { db.delete(BookTable.tableName(), "${BookTable.BOOK_ID}=?", arrayOf(it.book_id.toString())) }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        fun recordRead(bookId: Int) {
            val values = ContentValues()
            values.put(BookTable.LAST_READ, System.currentTimeMillis())
            // This only updates existing rows, so a book not on the shelf changes 0 rows and is
            // not added.
            db().update(BookTable.tableName(), values, "${BookTable.BOOK_ID}=?", arrayOf(bookId.toString()))
        }

        // Most recently read first.
        fun books(): List<Books.Book> {
            val bookList = arrayListOf<Books.Book>()
            // With no selection, every row is read; an empty table gives an empty list.
            val cursor = db().query(BookTable.tableName(), null, null, null, null, null, "${BookTable.LAST_READ} DESC")
            while (cursor.moveToNext()) {
                bookList.add(BookMapper.fromCursor(cursor))
            }
            cursor.close()
            return bookList
        }
    }
}
