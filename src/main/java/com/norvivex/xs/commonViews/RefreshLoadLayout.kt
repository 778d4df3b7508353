package com.norvivex.xs.commonViews

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Wraps one list: a pull down while the list is at its top refreshes, reaching the end of the
 * list loads more. A progress bar at the top shows while refreshing.
 */
class RefreshLoadLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface RefreshLoadListener {
        fun onRefresh()

        fun onLoadMore()
    }

    /**
     * Empty hooks; subclasses override the ones they need.
     */
    open class RefreshCallback : RefreshLoadListener {
        override fun onRefresh() {}

        override fun onLoadMore() {}
    }

    private val indicator = ProgressBar(context)
    private var listener: RefreshLoadListener? = null
    private var refreshing = false
    private var downY = 0f
    private var atEnd = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The wrapped list stays child 0; the indicator goes on top of it.
        (getChildAt(0) as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // One load-more each time a downward scroll reaches the end.
                val end = !recyclerView.canScrollVertically(1)
                if (end && !atEnd && dy > 0) loadMore()
                atEnd = end
            }
        })
        indicator.visibility = View.GONE
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> if (!refreshing && ev.y - downY > PULL_DISTANCE &&
                    getChildAt(0)?.canScrollVertically(-1) == false) refresh()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setRefreshLoadListener(listener: RefreshLoadListener) {
        this.listener = listener
    }

    fun refresh() {
        refreshing = true
        indicator.visibility = View.VISIBLE
        listener?.onRefresh()
    }

    fun loadMore() {
        listener?.onLoadMore()
    }

    fun stopRefresh() {
        refreshing = false
        indicator.visibility = View.GONE
    }

    private companion object {
        const val PULL_DISTANCE = 80
    }
}
