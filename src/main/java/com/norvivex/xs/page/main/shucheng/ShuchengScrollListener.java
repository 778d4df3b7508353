package com.norvivex.xs.page.main.shucheng;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of the horizontal 读者推荐 list; the list needs no scroll handling of its own.
 */
class ShuchengScrollListener extends RecyclerView.OnScrollListener {

    final ShuchengAdapter.BookListViewHolder holder;

    ShuchengScrollListener(ShuchengAdapter.BookListViewHolder holder) {
        this.holder = holder;
    }
}
