/*
 * Base activity that also offers an on-demand loading spinner. showLoading adds one ProgressBar,
 * centred over the window content, the first time it is called, and later calls reuse it.
 */
package com.norvivex.xs

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Screens set their layout, find their views, then load their data, in that order.
 */
abstract class BaseActivity : Activity() {
    private var loadingView: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initViews, so views exist when subclasses look them up.
        setContentView(getLayoutId())
        initViews()
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun loadData()

    fun showLoading() {
        if (loadingView == null) {
            loadingView = ProgressBar(this)
            // android.R.id.content is a FrameLayout, so FrameLayout params with CENTER gravity
            // centre the spinner. It is added last, so it draws above the content.
            findViewById<ViewGroup>(android.R.id.content).addView(loadingView,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        // Before any showLoading call there is no spinner and this does nothing.
        loadingView?.visibility = View.GONE
    }
}
