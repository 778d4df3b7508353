/*
 * Lets ItemTouchHelper reorder the user's own channels in edit mode, writing each swap straight
 * into the adapter's channelGroups and saving the new order. Drags start only from
 * ChannelAdapter's touch handling, because long press is turned off here.
 */
package com.norvivex.xs.channel

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper

import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.bean.Channel

import java.util.Collections

class ChannelTouchCallback(val adapter: ChannelAdapter) : ItemTouchHelper.Callback() {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The allowed positions are those of the own channels: start is the size of the title
        // group and end is one past the last own channel. For example, one title row and five own
        // channels give start 1 and end 1+5+1-1 = 6, so positions 1 to 5 qualify.
        val start = adapter.channelGroups.getGroupSize(ChannelAdapter.TYPE_MY_TITLE)
        val end = adapter.channelGroups.getGroupSize(ChannelAdapter.TYPE_MY_TITLE) +
                adapter.channelGroups.getGroupSize(ChannelAdapter.TYPE_MY_CHANNEL) +
                adapter.channelGroups.getGroupSize(ChannelAdapter.TYPE_RECOMMEND_TITLE) - 1

        val actualFrom = viewHolder?.adapterPosition ?: 0
        val actualTo = target?.adapterPosition ?: 0

        // Both ends must be own channels other than the fixed first one, and subtracting start
        // turns each position into an index within the own group.
        if (start <= actualFrom && end > actualFrom &&
                start <= actualTo && end > actualTo &&
                !adapter.isFixedChannel(actualFrom) &&
                !adapter.isFixedChannel(actualTo)) {
            Collections.swap(adapter.channelGroups.getGroup(ChannelAdapter.TYPE_MY_CHANNEL), actualFrom - start, actualTo - start)
            adapter.notifyItemMoved(actualFrom, actualTo)
            SettingsStore.setMyChannels(adapter.channelGroups.getGroup(ChannelAdapter.TYPE_MY_CHANNEL) as MutableList<Channel>?)
            return true
        }
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only removable own channels in edit mode may be dragged, in any direction, and swiping
        // is never allowed.
        val dragFlags = if (viewHolder != null && viewHolder.itemViewType == ChannelAdapter.TYPE_MY_CHANNEL &&
                adapter.mode == ChannelAdapter.MODE_EDIT &&
                !adapter.isFixedChannel(viewHolder.adapterPosition)) {
            ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
        } else {
            0
        }
        val swipeFlags = 0

        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

}
