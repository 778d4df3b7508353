package com.norvivex.xs.page.search

import android.view.View
import android.widget.TextView

/**
 * Searches the tapped hot or history word.
 */
class WordClickListener(private val owner: SearchActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.search((v as TextView).text.toString())
    }
}
