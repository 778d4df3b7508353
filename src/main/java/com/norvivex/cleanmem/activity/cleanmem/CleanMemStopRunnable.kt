package com.norvivex.cleanmem.activity.cleanmem

import kotlinx.android.synthetic.main.activity_clean_mem.*

class CleanMemStopRunnable(private val activity: CleanMemActivity) : Runnable {
    override fun run() {
        activity.main_movingView.start()
    }
}
