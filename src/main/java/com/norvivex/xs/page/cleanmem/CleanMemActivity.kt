/*
 * Shows the activity_clean_mem layout with stay_1 as both the enter and exit animation, then has
 * ImmersionBar set up the status bar using top_view as its status bar view.
 */
package com.norvivex.xs.page.cleanmem

import android.app.Activity
import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.qw.xs.R

class CleanMemActivity : Activity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.stay_1, R.anim.stay_1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean_mem)
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarView(R.id.top_view)
        statusBar.init()
    }


}
