package com.norvivex.xs.db

/**
 * Shelf books; last_read orders the shelf, most recently read first.
 */
object BookTable {
    const val BOOK_ID = "book_id"
    const val BOOK_NAME = "book_name"
    const val AUTHOR = "author"
    const val COVER = "cover"
    const val INTRO = "intro"
    const val CATE_NAME = "cate_name"
    const val STATUS = "status"
    const val PATH = "path"
    const val LAST_READ = "last_read"
    const val HAS_NEW = "has_new"
    const val IS_RECOMMEND = "isrecommend"

    fun tableName() = "shelf_books"
}
