/*
 * Starts the search screen with the list activity as the launching context; the list activity is
 * not finished.
 */
package com.norvivex.xs.page.booklist

import android.view.View
import com.norvivex.xs.page.search.SearchActivity

/**
 * The title's right button opens search.
 */
class RightClickListener(private val activity: MoreBookListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SearchActivity.start(activity)
    }
}
