package com.norvivex.xs.page.tag

import com.norvivex.xs.commonViews.RefreshLoadLayout

/**
 * Pull reloads page 1 of the current filters; reaching the end asks for the next page.
 */
class CategoryRefreshListener(private val owner: CategoryActivity) : RefreshLoadLayout.RefreshLoadListener {

    override fun onRefresh() {
        owner.loadPage(1)
    }

    override fun onLoadMore() {
        owner.loadPage(owner.page + 1)
    }
}
