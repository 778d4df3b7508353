package com.norvivex.xs.page.booklist

import com.norvivex.xs.commonViews.RefreshLoadLayout

/**
 * A screen listing pages of books (search results, a category's books) through MoreBookListAdapter.
 */
interface BookPageOwner {
    val refreshLayout: RefreshLoadLayout
    val adapter: MoreBookListAdapter
    var page: Int

    fun loadPage(page: Int)
}
