package com.norvivex.xs.utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

object RecyclerViewUtils {
    // Puts the position at offset px from the top; the list must use a LinearLayoutManager (or grid).
    fun moveToPosition(recyclerView: RecyclerView, position: Int, offset: Int) {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }
}
