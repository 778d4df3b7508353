/*
 * Handles one page request's result for a BookPageOwner, stopping the refresh indicator on success
 * and failure alike.
 */
package com.norvivex.xs.page.booklist

import com.norvivex.xs.bean.Books
import com.norvivex.xs.bean.MoreBookList
import com.norvivex.xs.subscriber.AdSubscriber
import com.norvivex.xs.utils.ToastUtil

/**
 * Shows one page of books: page 1 replaces the list, later pages append.
 */
class BookPageCallback(private val owner: BookPageOwner, private val page: Int) : AdSubscriber<Books>() {

    override fun onSuccess(books: Books) {
        owner.refreshLayout.stopRefresh()
        // A non-200 code leaves the list and owner.page untouched.
        if (books.code != 200) return
        val list = MoreBookList()
        list.module = books.rows
        if (page == 1) {
            owner.page = 1
            owner.adapter.setData(list)
        } else if (!books.rows.isNullOrEmpty()) {
            owner.page = page
            owner.adapter.setModuleData(list)
        } else {
            // An empty later page keeps owner.page, so with page 2 loaded an empty page 3 makes
            // the next load-more ask for 3 again.
            ToastUtil.show("已经到底啦!")
        }
    }

    override fun onFailure(error: String?) {
        owner.refreshLayout.stopRefresh()
    }
}
