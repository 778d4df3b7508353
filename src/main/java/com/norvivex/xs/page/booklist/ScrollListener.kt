package com.norvivex.xs.page.booklist

import android.support.v7.widget.RecyclerView

/**
 * The up-to-top button shows while the list is away from its top.
 */
class ScrollListener(private val activity: MoreBookListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.canScrollVertically(-1)) {
            activity.showUpToTopView()
        } else {
            activity.hideUpToTopView()
        }
    }
}
