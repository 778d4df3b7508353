/*
 * Shows one channel's book list for one model in a grid, reading both ids from the launch intent.
 * start builds that intent and slides the screen in, and finish slides it back out. getLayoutId
 * captures the ids, and initViews then wires the title bar, adapter, scroll, refresh and up-to-top
 * listeners. loadData asks ApiClient for page 1, and the result goes to a MoreBookListSubscriber
 * holding this activity and the page number.
 */
package com.norvivex.xs.page.booklist

import android.app.Activity
import android.content.Intent
import android.view.View
import com.qw.xs.R
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.api.ApiClient
import kotlinx.android.synthetic.main.activity_zone.*

class MoreBookListActivity : BaseActivity() {
    companion object {
        var channelIdKey = "CHANNEL_ID"
        var modelIdKey = "MODEL_ID"

        /**
         * A null activity makes this a no-op, so nothing is launched.
         */
        fun start(activity: Activity?, channelId: Int, modelId: Int) {
            if (activity == null) {
                return
            }
            var intent = Intent(activity, MoreBookListActivity::class.java)
            intent.putExtra(channelIdKey, channelId)
            intent.putExtra(modelIdKey, modelId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.stay_300)
        }
    }

    private var channelId = 1000
    private var modelId = 1
    internal var adapter: MoreBookListAdapter? = null
    private var atTop = true
    internal var page = 1

    override fun getLayoutId(): Int {
        // Missing extras fall back to channel 1000 and model 1, the same values the fields start
        // with.
        channelId = intent.getIntExtra(channelIdKey, 1000)
        modelId = intent.getIntExtra(modelIdKey, 1)
        return R.layout.activity_zone
    }

    override fun initViews() {
        mTitleView.setOnClickLeftListener(LeftClickListener(this))
        // Only models 2 to 6 get their own title; any other value, including the default 1, gets
        // the fallback title.
        val title = when (modelId) {
            2 -> "精品推荐"
            3 -> "人气最热"
            4 -> "完结热推"
            5 -> "本周热搜"
            6 -> "读者推荐"
            else -> "今日推荐"
        }
        mTitleView.setTitle(title)
        mTitleView.setOnClickRightListener(RightClickListener(this))
        adapter = MoreBookListAdapter(this, mZoneRv, modelId)
        mZoneRv.adapter = adapter
        mZoneRv.addOnScrollListener(ScrollListener(this))
        // atTop starts true, so the up-to-top button begins hidden.
        if (atTop) {
            hideUpToTopView()
        } else {
            showUpToTopView()
        }
        mZoneRll.setRefreshLoadListener(RefreshListener(this))
        mUpToTopView.setOnClickListener(UpToTopClickListener(this))
    }

    internal fun hideUpToTopView() {
        mUpToTopView.visibility = View.GONE
    }


    internal fun showUpToTopView() {
        mUpToTopView.visibility = View.VISIBLE
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_300, R.anim.out_to_right)
    }

    override fun loadData() {
        requestPage()
    }

    // The page parameter shadows the page field, which this call leaves unchanged. The number is
    // handed to the subscriber together with this activity.
    fun requestPage(page: Int = 1) {
        ApiClient.getInstance().getMoreBookList(channelId, modelId, page).subscribe(MoreBookListSubscriber(this, page))
    }

}
