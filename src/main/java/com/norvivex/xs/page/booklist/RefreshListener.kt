package com.norvivex.xs.page.booklist

import com.norvivex.xs.commonViews.RefreshLoadLayout

/**
 * Refresh reloads page 1; load-more asks for the page after the last one that returned books.
 */
class RefreshListener(private val activity: MoreBookListActivity) : RefreshLoadLayout.RefreshLoadListener {
    override fun onRefresh() {
        activity.requestPage(1)
    }

    override fun onLoadMore() {
        activity.requestPage(activity.page + 1)
    }
}
