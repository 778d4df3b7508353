package com.norvivex.xs.commonViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Shows one page per item, made by the item view creator; while auto scroll is on it moves to
 * the next page every 3 s. A tap on a page goes to the item event listener.
 */
class BannerView<T>(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface ItemViewCreator<T> {
        fun create(context: Context, item: T): View
    }

    interface ItemEventListener<T> {
        fun onItemClick(view: View, item: T)
    }

    private var creator: ItemViewCreator<T>? = null
    private var listener: ItemEventListener<T>? = null
    private var current = 0
    private var autoScrolling = false

    private val advanceTask = object : Runnable {
        override fun run() {
            if (childCount > 1) showPage((current + 1) % childCount)
            postDelayed(this, INTERVAL)
        }
    }

    fun setItemEventListener(listener: ItemEventListener<T>) {
        this.listener = listener
    }

    fun setItemViewCreator(creator: ItemViewCreator<T>) {
        this.creator = creator
    }

    /**
     * Replaces the pages; null shows none.
     */
    fun setData(data: List<T>?) {
        removeAllViews()
        data?.forEach { item ->
            val page = creator!!.create(context, item)
            page.setOnClickListener { listener?.onItemClick(it, item) }
            addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        showPage(0)
    }

    private fun showPage(index: Int) {
        current = index
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }

    fun startAutoScroll() {
        if (!autoScrolling) {
            autoScrolling = true
            postDelayed(advanceTask, INTERVAL)
        }
    }

    fun stopAutoScroll() {
        autoScrolling = false
        removeCallbacks(advanceTask)
    }

    private companion object {
        const val INTERVAL = 3000L
    }
}
