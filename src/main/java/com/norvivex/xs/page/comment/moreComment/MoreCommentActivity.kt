/*
 * Full-screen form of the comment list. It reads the book id from the launch intent, pages
 * comments through MoreCommentAdapter, and reloads page 1 on pull-to-refresh or on a
 * RefreshCommentEvent for the same book. Unlike the dialog, it stays registered on the event bus
 * from initViews until onDestroy, so it also reloads while it is in the background. The book id is
 * set in getLayoutId, so initViews and loadData see the right id only when that call comes first.
 */
package com.norvivex.xs.page.comment.moreComment

import android.content.Context
import android.content.Intent
import com.qw.xs.R
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.support.RefreshCommentEvent
import com.norvivex.xs.common.adapter.dialog.CommentPostDialog
import com.norvivex.xs.commonViews.RefreshLoadLayout
import kotlinx.android.synthetic.main.activity_more_comment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreCommentActivity : BaseActivity() {

    private var page = 1
    private var bookId = 0
    private var adapter: MoreCommentAdapter? = null

    override fun finish() {
        super.finish()
        // The override comes after the base finish so that it sets the closing animation, which
        // slides this screen out to the right.
        overridePendingTransition(R.anim.stay_300, R.anim.out_to_right)
    }

    override fun getLayoutId(): Int {
        // A missing extra leaves the id at 0, and the comments are then asked for with book 0.
        bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0)
        return R.layout.activity_more_comment
    }

    override fun initViews() {
        // This registration is paired with the unregister in onDestroy, not with onStart and
        // onStop.
        EventBus.getDefault().register(this)
        adapter = MoreCommentAdapter(this, bookId, mMoreCommentRv)
        mMoreCommentRv.adapter = adapter
        mMoreCommentContainer.setRefreshLoadListener(object : RefreshLoadLayout.RefreshLoadListener {

            override fun onLoadMore() {
                loadPage(++page)
            }

            override fun onRefresh() {
                loadPage(1)
            }
        })
        mMoreCommentTitleView.setTitle("书评")
        mMoreCommentTitleView.setOnClickLeftListener {
            finish()
        }
        // Posting goes through CommentPostDialog; a matching RefreshCommentEvent then reloads page
        // 1 through refreshComment.
        mBottomView.setOnClickListener { CommentPostDialog(bookId, this).show() }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun loadData() {
        // The first load uses the field's starting value of 1.
        loadPage(page)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: RefreshCommentEvent) {
        if (event.bookId ==bookId) loadPage(1)
    }

    private fun loadPage(page: Int) {
        // The field follows the page asked for, so a reload of page 1 starts paging over.
        this.page = page
        ApiClient.getInstance()
                .getComments(bookId, page)
                .subscribe({ books ->
                    if (page == 1) adapter?.replaceComments(books) else adapter?.appendComments(books)
                    // Hides the pull indicator, so the list can be pulled again.
                    mMoreCommentContainer.stopRefresh()
                }, {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) this.page = page - 1
                    mMoreCommentContainer.stopRefresh()
                })
    }

    companion object {
        /**
         * Key for the book id extra; start writes it and getLayoutId reads it.
         */
        private var EXTRA_BOOK_ID = "BOOK_ID"

        @JvmStatic
        fun start(context: Context, bookId: Int) {
            // Launches this screen for the given book id.
            context.startActivity(Intent(context, MoreCommentActivity::class.java).putExtra(EXTRA_BOOK_ID, bookId))
        }
    }
}
