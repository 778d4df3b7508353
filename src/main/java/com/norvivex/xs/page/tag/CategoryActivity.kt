package com.norvivex.xs.page.tag

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.qw.xs.R
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.bean.NovelCate
import com.norvivex.xs.bean.support.NovelState
import com.norvivex.xs.commonViews.RefreshLoadLayout
import com.norvivex.xs.commonViews.TitleView
import com.norvivex.xs.page.booklist.BookPageCallback
import com.norvivex.xs.page.booklist.BookPageOwner
import com.norvivex.xs.page.booklist.BookPageRefreshListener
import com.norvivex.xs.page.booklist.MoreBookListAdapter
import com.norvivex.xs.page.search.SearchActivity

/**
 * One category's books, filtered by a sub-category strip and a state strip.
 */
class CategoryActivity : BaseActivity(), BookPageOwner {
    companion object {
        private const val EXTRA_CATE_ID = "CATE_ID"
        private const val EXTRA_CATE_NAME = "CATE_NAME"

        @JvmStatic
        fun start(activity: Activity, cateId: Int, cateName: String) {
            val intent = Intent(activity, CategoryActivity::class.java)
            intent.putExtra(EXTRA_CATE_ID, cateId)
            intent.putExtra(EXTRA_CATE_NAME, cateName)
            activity.startActivity(intent)
        }
    }

    private val cates = mutableListOf<NovelCate>()
    private val states = listOf(NovelState("全部", -1), NovelState("连载", 0), NovelState("完结", 1))
    private lateinit var cateAdapter: CateAdapter
    private lateinit var stateAdapter: CateAdapter
    private lateinit var cate: NovelCate
    private var state = states[0]
    override lateinit var refreshLayout: RefreshLoadLayout
    override lateinit var adapter: MoreBookListAdapter
    override var page = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_category
    }

    override fun initViews() {
        val titleView = findViewById<TitleView>(R.id.mTitleView)
        titleView.setTitle(intent.getStringExtra(EXTRA_CATE_NAME))
        titleView.setOnClickLeftListener { finish() }
        titleView.setOnClickRightListener { SearchActivity.start(this) }

        // 全部 stands for the category itself; its stored sub-categories follow.
        val cateId = intent.getIntExtra(EXTRA_CATE_ID, 0)
        cate = NovelCate()
        cate.cate_id = cateId
        cate.cate_name = "全部"
        cates.add(cate)
        SettingsStore.getBookCategory()?.rows?.forEach { group ->
            group.cates?.firstOrNull { it.cate_id == cateId }?.subs?.let { cates.addAll(it) }
        }
        cateAdapter = CateAdapter(this)
        cateAdapter.cateListener = ::selectCate
        cateAdapter.setItems(cates, cate)
        initStrip(R.id.mCateRv, cateAdapter)
        stateAdapter = CateAdapter(this)
        stateAdapter.stateListener = ::selectState
        stateAdapter.setItems(states, state)
        initStrip(R.id.mStateRv, stateAdapter)

        val recyclerView = findViewById<RecyclerView>(R.id.mCateBookRv)
        // List type 2 has no header row.
        adapter = MoreBookListAdapter(this, recyclerView, 2)
        recyclerView.adapter = adapter
        refreshLayout = findViewById(R.id.mCateRll)
        refreshLayout.setRefreshLoadListener(BookPageRefreshListener(this))
    }

    private fun initStrip(id: Int, stripAdapter: CateAdapter) {
        val strip = findViewById<RecyclerView>(id)
        strip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        strip.adapter = stripAdapter
    }

    override fun loadData() {
        loadPage(1)
    }

    private fun selectCate(selected: NovelCate?) {
        if (selected == null) return
        cate = selected
        cateAdapter.setItems(cates, selected)
        loadPage(1)
    }

    private fun selectState(selected: NovelState?) {
        if (selected == null) return
        state = selected
        stateAdapter.setItems(states, selected)
        loadPage(1)
    }

    override fun loadPage(page: Int) {
        ApiClient.getInstance().getCategoryBooks(cate.cate_id, state.value, page).subscribe(BookPageCallback(this, page))
    }
}
