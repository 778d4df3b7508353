package com.norvivex.xs.page.booklist

import com.norvivex.xs.bean.MoreBookListResp
import com.norvivex.xs.subscriber.AdSubscriber
import kotlinx.android.synthetic.main.activity_zone.*

/**
 * Page 1 replaces the list, later pages append; the activity's page advances only when a page
 * brings books. The refresh indicator stops either way.
 */
class MoreBookListSubscriber(private val activity: MoreBookListActivity, private val page: Int) : AdSubscriber<MoreBookListResp>() {
    override fun onSuccess(t: MoreBookListResp) {
        if (page == 1) {
            activity.adapter?.setData(t.rows)
            activity.page = 1
        } else {
            activity.adapter?.setModuleData(t.rows)
            if (!t.rows?.module.isNullOrEmpty()) activity.page = page
        }
    }

    override fun onComplete(succeeded: Boolean, result: MoreBookListResp?, error: Throwable?) {
        activity.mZoneRll.stopRefresh()
    }
}
