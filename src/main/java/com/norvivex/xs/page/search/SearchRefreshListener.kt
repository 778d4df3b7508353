package com.norvivex.xs.page.search

import com.norvivex.xs.commonViews.RefreshLoadLayout

/**
 * Pull reloads page 1 of the current query; reaching the end asks for the next page.
 */
class SearchRefreshListener(private val owner: SearchActivity) : RefreshLoadLayout.RefreshLoadListener {

    override fun onRefresh() {
        owner.loadPage(1)
    }

    override fun onLoadMore() {
        owner.loadPage(owner.page + 1)
    }
}
