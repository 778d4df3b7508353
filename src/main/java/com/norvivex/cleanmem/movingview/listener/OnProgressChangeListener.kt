package com.norvivex.cleanmem.movingview.listener

interface OnProgressChangeListener {
    // fraction of the animation, 0..1; 1f once, when it ends
    fun onProgressChange(fraction: Float)
}
