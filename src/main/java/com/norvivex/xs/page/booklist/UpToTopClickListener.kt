package com.norvivex.xs.page.booklist

import android.view.View
import kotlinx.android.synthetic.main.activity_zone.*

/**
 * Stops any fling and jumps the list back to its first row.
 */
class UpToTopClickListener(private val activity: MoreBookListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mZoneRv.stopScroll()
        activity.mZoneRv.scrollToPosition(0)
    }
}
