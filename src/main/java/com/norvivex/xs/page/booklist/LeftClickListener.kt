package com.norvivex.xs.page.booklist

import android.view.View

/**
 * The title's back button closes the list.
 */
class LeftClickListener(private val activity: MoreBookListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
