package com.norvivex.xs.page.search

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.qw.xs.R
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.HotSearchs
import com.norvivex.xs.commonViews.RefreshLoadLayout
import com.norvivex.xs.page.booklist.BookPageCallback
import com.norvivex.xs.page.booklist.BookPageOwner
import com.norvivex.xs.page.booklist.BookPageRefreshListener
import com.norvivex.xs.page.booklist.MoreBookListAdapter
import com.norvivex.xs.utils.ToastUtil

/**
 * Search screen: hot words and history until a search runs, then its paged results.
 */
class SearchActivity : BaseActivity(), BookPageOwner {
    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    private lateinit var searchEt: EditText
    private lateinit var wordsView: View
    private lateinit var hotContainer: ViewGroup
    private lateinit var historyContainer: ViewGroup
    override lateinit var refreshLayout: RefreshLoadLayout
    override lateinit var adapter: MoreBookListAdapter
    var query = ""
    override var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initViews() {
        searchEt = findViewById(R.id.mSearchEt)
        wordsView = findViewById(R.id.mSearchWordsView)
        hotContainer = findViewById(R.id.mHotWordsContainer)
        historyContainer = findViewById(R.id.mHistoryContainer)
        refreshLayout = findViewById(R.id.mSearchRll)
        val recyclerView = findViewById<RecyclerView>(R.id.mSearchRv)
        // List type 2 has no header row.
        adapter = MoreBookListAdapter(this, recyclerView, 2)
        recyclerView.adapter = adapter
        refreshLayout.setRefreshLoadListener(BookPageRefreshListener(this))
        findViewById<View>(R.id.mSearchBackTv).setOnClickListener { finish() }
        findViewById<View>(R.id.mSearchBtn).setOnClickListener { search(searchEt.text.toString()) }
        findViewById<View>(R.id.mClearHistoryTv).setOnClickListener {
            SettingsStore.clearSearchHistory()
            showHistory()
        }
    }

    override fun loadData() {
        // Stored hot words show at once; the server's replace them when they arrive.
        showHotWords(SettingsStore.getSearchHot())
        showHistory()
        ApiClient.getInstance().getHotSearch().subscribe(HotSearchCallback(this))
    }

    fun showHotWords(hots: HotSearchs?) {
        showWords(hotContainer, hots?.rows)
    }

    private fun showHistory() {
        showWords(historyContainer, SettingsStore.getSearchHistory())
    }

    private fun showWords(container: ViewGroup, words: List<String>?) {
        container.removeAllViews()
        val listener = WordClickListener(this)
        words?.forEach {
            val wordTv = TextView(this)
            wordTv.text = it
            wordTv.setPadding(24, 16, 24, 16)
            wordTv.setOnClickListener(listener)
            container.addView(wordTv)
        }
    }

    // A blank query is refused; otherwise it joins the history and page 1 of results replaces the words.
    fun search(text: String) {
        val words = text.trim()
        if (words.isEmpty()) {
            ToastUtil.show("请输入搜索内容")
            return
        }
        query = words
        searchEt.setText(words)
        SettingsStore.addSearchHistory(words)
        showHistory()
        wordsView.visibility = View.GONE
        refreshLayout.visibility = View.VISIBLE
        loadPage(1)
    }

    override fun loadPage(page: Int) {
        ApiClient.getInstance().search(query, page).subscribe(BookPageCallback(this, page))
    }
}
