/*
 * Hosts four tab views in one container, only one visible at a time, switched by the bottom
 * buttons or a ChangeTabEvent, plus a side drawer opened by an OpenDrawerEvent. showTab keeps
 * three pieces of state in step: current (the shown index), loaded (which tabs have fetched data)
 * and resumed (mirroring the activity), so each tab gets loadData once and balanced
 * onResume/onPause calls. The screen opens on the second tab.
 */
package com.norvivex.xs.page.main

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.ad.EventBusPoster
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.bean.support.ChangeTabEvent
import com.norvivex.xs.page.main.fenlei.FenleiView
import com.norvivex.xs.page.main.paihang.PaihangView
import com.norvivex.xs.page.main.shucheng.ShuchengView
import com.norvivex.xs.page.main.shujia.ShujiaView
import com.norvivex.xs.page.main.view.ContentView
import com.qw.xs.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main screen: 书架, 书城, 分类 and 排行 tabs over one container, switched by the bottom bar or a
 * ChangeTabEvent, and a side drawer with the personal centre.
 */
class MainActivity : BaseActivity() {
    companion object {
        private const val EXTRA_PUSH = "PUSH_EXTRA"
        private const val EXTRA_CLICKED_PATH = "CLICKED_PATH"

        @JvmStatic
        fun launch(context: Context, pushExtra: String?, clickedPath: String?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_PUSH, pushExtra)
            intent.putExtra(EXTRA_CLICKED_PATH, clickedPath)
            context.startActivity(intent)
        }
    }

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var tabs: List<ContentView>
    private lateinit var tabButtons: List<TextView>
    /**
     * One flag per tab, in the order of tabs.
     */
    private val loaded = BooleanArray(4)
    /**
     * -1 until the first showTab, so onResume, onPause and onDestroy depend on a tab having been
     * shown first.
     */
    private var current = -1
    private var resumed = false

    override fun getLayoutId() = R.layout.activity_main

    override fun initViews() {
        drawerLayout = findViewById(R.id.mDrawerLayout)
        val container = findViewById<FrameLayout>(R.id.mTabContainer)
        // This order must match tabButtons and the 1-based numbering of ChangeTabEvent.
        tabs = listOf(ShujiaView(this), ShuchengView(this), FenleiView(this), PaihangView(this))
        tabs.forEach {
            it.visibility = View.GONE
            container.addView(it)
        }
        tabButtons = listOf(R.id.mTabShujia, R.id.mTabShucheng, R.id.mTabFenlei, R.id.mTabPaihang).map { findViewById<TextView>(it) }
        tabButtons.forEachIndexed { index, button -> button.setOnClickListener { showTab(index) } }
        val userName = SettingsStore.getUserName()
        // A null or empty name shows 未登录.
        findViewById<TextView>(R.id.mUserNameTv).text = if (userName.isNullOrEmpty()) "未登录" else userName
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        showTab(1)
    }

    /**
     * The leaving tab pauses and hides; the shown one loads on its first showing, sets the status
     * bar and resumes if the screen is resumed.
     */
    private fun showTab(index: Int) {
        // Re-selecting the shown tab does nothing, not even a status bar update.
        if (index == current) return
        if (current >= 0) {
            val old = tabs[current]
            // Pausing only while resumed keeps each tab's onPause matched to an earlier onResume.
            if (resumed) old.onPause()
            old.onHide()
            old.visibility = View.GONE
        }
        current = index
        val tab = tabs[index]
        tab.visibility = View.VISIBLE
        // A tab loads on its first showing only: showing 书城, then 分类, then 书城 again loads 书城 once.
        if (!loaded[index]) {
            loaded[index] = true
            tab.loadData()
        }
        tab.setStatusBar()
        // If the activity is not resumed yet, onResume later resumes tabs[current] instead.
        if (resumed) tab.onResume()
        tabButtons.forEachIndexed { i, button ->
            button.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.colorPrimary else R.color.common_h2))
        }
    }

    // Tab numbers count from 1: 书架, 书城, 分类, 排行.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTab(event: ChangeTabEvent) {
        // tab 1 becomes index 0; values outside 1–4 index past tabs and throw, unless they equal
        // the current index.
        showTab(event.tab - 1)
    }

    // Opens at once, without the slide animation (which needs drawing frames).
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenDrawer(event: EventBusPoster.OpenDrawerEvent) {
        drawerLayout.openDrawer(Gravity.START, false)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        tabs[current].onResume()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        tabs[current].onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Only the shown tab needs onHide here; the others were hidden when they were left.
        tabs[current].onHide()
        super.onDestroy()
    }
}
