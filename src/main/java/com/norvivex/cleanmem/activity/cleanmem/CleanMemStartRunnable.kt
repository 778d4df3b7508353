/*
 * Running it starts the activity's MovingView, which then counts progress up to its target.
 */
package com.norvivex.cleanmem.activity.cleanmem

import kotlinx.android.synthetic.main.activity_clean_mem.*

class CleanMemStartRunnable(private val activity: CleanMemActivity) : Runnable {
    override fun run() {
        activity.main_movingView.start()
    }
}
