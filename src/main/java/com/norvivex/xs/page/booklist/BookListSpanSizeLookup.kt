package com.norvivex.xs.page.booklist

import android.support.v7.widget.GridLayoutManager

/**
 * Over three spans: the header row takes all three, a book one.
 */
class BookListSpanSizeLookup(private val isHeader: (Int) -> Boolean) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) = if (isHeader(position)) 3 else 1
}
