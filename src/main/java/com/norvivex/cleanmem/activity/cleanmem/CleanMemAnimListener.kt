/*
 * Closes the cleaning screen once the animation reports a fraction of exactly 1f; every other
 * fraction is ignored.
 */
package com.norvivex.cleanmem.activity.cleanmem

import com.norvivex.cleanmem.movingview.listener.OnProgressChangeListener

class CleanMemAnimListener(private val activity: CleanMemActivity) : OnProgressChangeListener{
    override fun onProgressChange(fraction: Float) {
        if(fraction == 1f){ activity.finish() }
    }
}
