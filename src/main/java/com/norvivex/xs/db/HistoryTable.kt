package com.norvivex.xs.db

/**
 * Reading history, one row a book; state 2 marks a removed row.
 */
object HistoryTable {
    const val BOOK_ID = "book_id"
    const val BOOK_NAME = "book_name"
    const val COVER = "cover"
    const val CHAPTER = "chapter"
    const val TIME = "time"

    fun tableName() = "history"

    fun stateColumn() = "state"
}
