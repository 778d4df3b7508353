/*
 * Gives any Activity its MovingView, found by id again on every read.
 */
package kotlinx.android.synthetic.main.activity_clean_mem

import android.app.Activity
import com.norvivex.cleanmem.movingview.MovingView

val Activity.main_movingView: MovingView
    get() = findViewById(com.norvivex.cleanmem.R.id.main_movingView)
