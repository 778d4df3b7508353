package com.norvivex.xs.page.booklist

import com.norvivex.xs.commonViews.RefreshLoadLayout

/**
 * Pull reloads page 1; reaching the end asks for the next page.
 */
class BookPageRefreshListener(private val owner: BookPageOwner) : RefreshLoadLayout.RefreshLoadListener {

    override fun onRefresh() {
        owner.loadPage(1)
    }

    override fun onLoadMore() {
        owner.loadPage(owner.page + 1)
    }
}
