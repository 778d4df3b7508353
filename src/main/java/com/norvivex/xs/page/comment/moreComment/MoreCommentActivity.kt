package com.norvivex.xs.page.comment.moreComment

import com.qw.xs.R
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.support.RefreshCommentEvent
import com.norvivex.xs.common.adapter.dialog.CommentPostDialog
import com.norvivex.xs.commonViews.RefreshLoadLayout
import kotlinx.android.synthetic.main.activity_more_comment.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreCommentActivity : BaseActivity() {

    private var page = 1
    private var bookId = 0
    private var adapter: MoreCommentAdapter? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_300, R.anim.out_to_right)
    }

    override fun getLayoutId(): Int {
        // Defaults to 0 when the intent carries no book id extra.
        bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0)
        return R.layout.activity_more_comment
    }

    override fun initView() {
        adapter = MoreCommentAdapter(this, bookId, mMoreCommentRv)
        mMoreCommentRv.adapter = adapter
        mMoreCommentContainer.setRefreshLoadListener(object : RefreshLoadLayout.RefreshLoadListener() {

            override fun onLoadMore() {
                // Pre-increment, so the first load-more after the initial load asks for page 2.
                loadPage(++page)
            }

            override fun onRefresh() {
                loadPage(1)
            }
        })
        mMoreCommentTitleView.setOnClickLeftListener {
            finish()
        }
        mBottomView.setOnClickListener { CommentPostDialog(bookId, this).show() }
    }

    override fun loadData() {
        loadPage(page)
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: RefreshCommentEvent) {
        // Events for other books are ignored; page 1 replaces the whole list.
        if (event.bookId ==bookId) loadPage(1)
    }

    /**
     * This parameter shadows the page field; page 1 replaces the comments, any other page appends.
     */
    private fun loadPage(page: Int) {

        ApiClient.getInstance()
                .getComments(bookId, page)
                .subscribe { books ->
                    if (page == 1) adapter?.replaceComments(books) else adapter?.appendComments(books)
                }
    }

    companion object {
        private var EXTRA_BOOK_ID = "BOOK_ID"
    }
}
