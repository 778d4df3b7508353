/*
 * A dialog pinned to the bottom of the screen that pages through one book's comments into a
 * MoreCommentAdapter. Page 1, asked for at start, on pull-to-refresh or on a RefreshCommentEvent
 * for the same book, replaces the list; load-more asks for the next page and appends it. The page
 * field holds the last page asked for and steps back when a later page fails. The bottom view
 * opens a comment-posting dialog, and events reach this dialog only between onStart and onStop.
 */
package com.norvivex.xs.page.comment.moreComment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.qw.xs.R
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.support.RefreshCommentEvent
import com.norvivex.xs.commonViews.RefreshLoadLayout
import kotlinx.android.synthetic.main.dialog_more_comment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentDialog(val activity: Activity, val bookId: Int) : Dialog(activity) {
    private var page = 1
    private var adapter: MoreCommentAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both window calls come before setContentView, because requesting a window feature after
        // the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_comment)
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        // The height is 1.1 times the screen width; for example, a screen 1080 px wide gives a
        // dialog 1188 px tall.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ((screenWidth * 1.1).toInt()))
        window.setGravity(Gravity.BOTTOM)

        setupViews()
    }

    fun setupViews() {
        adapter = MoreCommentAdapter(activity, bookId, mMoreCommentRv)
        mMoreCommentRv.adapter = adapter
        mMoreCommentContainer.setRefreshLoadListener(object : RefreshLoadLayout.RefreshLoadListener {

            override fun onLoadMore() {
                // Pre-increment moves the field forward before the call; loadPage writes the same
                // value back, and steps it down again on failure.
                loadPage(++page)
            }

            override fun onRefresh() {
                loadPage(1)
            }
        })
        mBottomView.setOnClickListener(DialogCommentClickListener(this))
        // The first load uses the field's starting value of 1.
        loadPage(page)
    }

    // Listens for posted comments only while the dialog is shown.
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before the base stop, mirroring the registration made after the base start.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshComment(event: RefreshCommentEvent) {
        // Events for other books are ignored.
        if (event.bookId == bookId) loadPage(1)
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
}
