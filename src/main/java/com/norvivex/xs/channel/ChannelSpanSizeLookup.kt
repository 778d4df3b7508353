package com.norvivex.xs.channel

import android.support.v7.widget.GridLayoutManager

/**
 * Title rows take the whole row; a channel takes one of its four spans.
 */
class ChannelSpanSizeLookup(private val adapter: ChannelAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val type = adapter.getItemViewType(position)
        return if (type == ChannelAdapter.TYPE_MY_CHANNEL || type == ChannelAdapter.TYPE_RECOMMEND_CHANNEL) 1 else ChannelAdapter.SPAN_COUNT
    }
}
