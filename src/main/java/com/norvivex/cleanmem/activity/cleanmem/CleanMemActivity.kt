/*
 * Shows a short full-screen cleaning animation while killing background processes. onCreate sets
 * the enter transition and the status bar, then sets up the moving view to run from 100 down to 0
 * over 3000 ms and starts it. The listener closes the activity when the animation reports
 * completion, and finish swaps in the fade-out exit.
 */
package com.norvivex.cleanmem.activity.cleanmem

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.norvivex.cleanmem.R
import kotlinx.android.synthetic.main.activity_clean_mem.*

/**
 * 一键清理的loading
 */
class CleanMemActivity : Activity() {
    override fun finish() {
        super.finish()
        // Must follow super.finish so the fade-out replaces the default exit animation.
        overridePendingTransition(0, R.anim.clean_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.stay_1, 0)
        //状态栏设置
        val bar = ImmersionBar.with(this)
        bar.statusBarView(R.id.top_view)
        bar.transparentStatusBar()
        bar.init()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean_mem)

        //执行动画
        main_movingView.setChangeListener(CleanMemAnimListener(this))
        main_movingView.backgroundColor = Color.TRANSPARENT
        main_movingView.progress = 100
        main_movingView.toProgress = 0
        main_movingView.setAnimatorDuration(3000)
        main_movingView.minDotSpeed = 6
        main_movingView.maxDotSpeed = 9
        // Posted so the animation starts only after the view has been laid out.
        main_movingView.post(CleanMemStartRunnable(this))

        //杀死后台进程
        killBackgroundApps()
    }

    private fun killBackgroundApps() {
        try {
            val am: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pids = am.runningAppProcesses
            if (pids != null) {
                val pidsSize = pids.size
                for (i in 0 until pidsSize) {
                    // Higher importance values mean less important processes, so this picks every
                    // process ranked below visible, and kills each package it hosts.
                    if (pids[i].importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        for(pkg in pids[i].pkgList){
                            am.killBackgroundProcesses(pkg)
                        }
                    }
                }
            }
        }catch (e:Exception){
        }
    }
}
