/*
 * Holds the database helpers and reads history and books. The default helper uses one fixed file.
 * On first use and on each switchHelper call, currentHelper switches to a per-login file when the
 * device is logged in. Both queries read the default file whatever currentHelper is; on error they
 * print the trace and return the rows read so far.
 */
package com.norvivex.xs.db

import android.database.sqlite.SQLiteDatabase
import com.norvivex.xs.ad.DeviceIdentity
import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.History

object BookDatabase {

    private val dbName = "new_xiaoshuo.db"
    private val dbNamePrefix = "new_xiaoshuo_"

    val defaultHelper = DbHelper(dbName)
    var currentHelper: DbHelper = defaultHelper
        private set

    init {
        switchHelper()
    }

    fun queryHistoryList(): List<History> {
        val beanList = arrayListOf<History>()
        try {
            val cursor = defaultHelper.readableDatabase
                .rawQuery("SELECT * FROM ${HistoryTable.tableName()} WHERE ${HistoryTable.stateColumn()}!=2", null)
            if (cursor.moveToFirst()) {
                do {
                    val history = HistoryMapper.fromCursor(cursor)
                    // Every returned entry has its state reset to 0; the query already leaves out
                    // rows at state 2.
                    history.state = 0
                    beanList.add(history)
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return beanList
    }

    fun queryBookList(): List<Books.Book> {
        val bookList = arrayListOf<Books.Book>()
        try {
            val cursor = defaultHelper.readableDatabase.rawQuery("SELECT * FROM ${BookTable.tableName()}", null)
            if (cursor.moveToFirst()) {
                do {
                    bookList.add(BookMapper.fromCursor(cursor))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bookList
    }

    fun switchHelper(){
        currentHelper = if (DeviceIdentity.isLoggedIn()){
            // The file name joins the prefix, loginTime and ".db": a loginTime of 42 gives
            // new_xiaoshuo_42.db.
            DbHelper(dbNamePrefix + DeviceIdentity.loginTime + ".db")
        } else defaultHelper
    }

    fun migrateToDefault(){
        val historyList = queryHistoryList()
        val bookList = queryBookList()
        // Both reads happen in every case. The inserts run only when a per-login helper is active,
        // with no conflict resolution.
        if (currentHelper != defaultHelper){
            HistoryMapper.insertAll(historyList, SQLiteDatabase.CONFLICT_NONE)
            BookMapper.insertAll(bookList, SQLiteDatabase.CONFLICT_NONE)
        }
    }
}
