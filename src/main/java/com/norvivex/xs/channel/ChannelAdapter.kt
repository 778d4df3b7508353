/*
 * Drives a four-column grid with two sections, the user's own channels and recommended channels,
 * each led by a title row, all held in one channelGroups list keyed by the TYPE constants.
 * updateChannels fills both sections, and the title row switches mode between normal and edit.
 * ChannelHolder turns taps into selecting a channel or moving it between sections. In edit mode it
 * also starts drags that ChannelTouchCallback carries out. Each tap or drag that changes the
 * own-channel section is saved through SettingsStore, and the selected id lives on the dialog.
 */
package com.norvivex.xs.channel

import android.graphics.Color
import android.os.SystemClock
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.qw.xs.R
import com.norvivex.xs.R.id
import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.bean.Channel
import com.norvivex.xs.utils.GroupedItemList

import kotlinx.android.extensions.LayoutContainer

import java.util.LinkedHashMap

class ChannelAdapter(val dialog: ChannelSelectDialog, val recyclerView: RecyclerView) : RecyclerView.Adapter<ChannelAdapter.BaseHolder>() {

    /**
     * The TYPE values serve both as view types and as group keys in channelGroups, and the MODE
     * values record whether the grid is in edit mode.
     */
    companion object {
        var SPAN_COUNT = 4

        var TYPE_MY_TITLE = 1
        var TYPE_MY_CHANNEL = 2
        var TYPE_RECOMMEND_TITLE = 3
        var TYPE_RECOMMEND_CHANNEL = 4

        val MODE_NORMAL = 0
        var MODE_EDIT = 1
    }

    internal val channelGroups = GroupedItemList()
    private val inflater = LayoutInflater.from(dialog.context)
    internal var mode = MODE_NORMAL
    /**
     * ChannelTouchCallback turns long-press dragging off, so a drag begins only when
     * ChannelHolder.onTouch calls startDrag on this helper.
     */
    private val itemTouchHelper = ItemTouchHelper(ChannelTouchCallback(this))

    init {
        recyclerView.layoutManager = GridLayoutManager(dialog.context, SPAN_COUNT).apply {
            spanSizeLookup = ChannelSpanSizeLookup(this@ChannelAdapter)
        }

        // Groups are registered in display order: title, own channels, recommendation title,
        // recommendations. ChannelTouchCallback's position math depends on the own channels coming
        // right after the title group.
        channelGroups.setItem(TYPE_MY_TITLE, Any())
        channelGroups.addItems(TYPE_MY_CHANNEL, null)

        channelGroups.setItem(TYPE_RECOMMEND_TITLE, Any())
        channelGroups.addItems(TYPE_RECOMMEND_CHANNEL, null)

        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * True for the first entry of the user's own channels, which stays fixed.
     */
    internal fun isFixedChannel(index: Int): Boolean {
        return channelGroups.getItemType(index) == TYPE_MY_CHANNEL && channelGroups.getIndexInGroup(index) == 0
    }

    fun updateChannels(allChannels: List<Channel>?, myChannelList: List<Channel>?) {
        // Both channel groups are emptied first, so repeated calls replace the content rather than
        // append to it; a null list leaves its section empty.
        channelGroups.clearGroup(TYPE_MY_CHANNEL)
        channelGroups.clearGroup(TYPE_RECOMMEND_CHANNEL)

        myChannelList?.let { channelGroups.addItems(TYPE_MY_CHANNEL, it) }


        // Own channels are indexed by id, so the recommendations become allChannels minus those
        // ids, kept in allChannels order; an own channel with a null id is keyed as 0.
        val myChannelMap = LinkedHashMap<Int, Any>()
        channelGroups.getGroup(TYPE_MY_CHANNEL).forEach {
            if (it is Channel) {
                myChannelMap.put(it.id ?: 0, it)
            }
        }

        allChannels?.forEach {
            if (it is Channel && !myChannelMap.containsKey(it.id)) {
                channelGroups.addItem(TYPE_RECOMMEND_CHANNEL, it)
            }
        }

        // A full refresh is used because both sections may change size.
        notifyDataSetChanged()
    }


    /**
     * The view type of each position is the group it falls in, which onCreateViewHolder maps to a
     * layout; an unknown type gets the title layout.
     */
    override fun getItemViewType(position: Int) = channelGroups.getItemType(position)
    override fun getItemCount() = channelGroups.getTotalCount()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            TYPE_MY_TITLE -> TitleHolder(inflater.inflate(R.layout.item_my_channel_title, parent, false))
            TYPE_MY_CHANNEL, TYPE_RECOMMEND_CHANNEL -> ChannelHolder(inflater.inflate(R.layout.item_my_channel, parent, false))
            TYPE_RECOMMEND_TITLE -> RecommendTitleHolder(inflater.inflate(R.layout.item_recommend_channel_title, parent, false))
            else -> TitleHolder(inflater.inflate(R.layout.item_my_channel_title, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(channelGroups.getItem(position))
    }

    /**
     * bind receives whatever channelGroups holds at the position, so each subclass checks the item
     * type itself.
     */
    abstract class BaseHolder(override val containerView: View?) : RecyclerView.ViewHolder(containerView!!), LayoutContainer {
        abstract fun bind(item: Any?)
    }


    inner class TitleHolder(itemView: View) : BaseHolder(itemView), View.OnClickListener {

        init {
            itemView.findViewById<TextView>(id.mChannelSelectOpTv)?.setOnClickListener(this)
        }

        /**
         * The label is set on every bind so that it follows mode after the full refresh triggered
         * by onClick.
         */
        override fun bind(item: Any?) {
            if (mode == MODE_NORMAL) {
                itemView.findViewById<TextView>(id.mChannelSelectOpTv).text = "编辑"
            } else {
                itemView.findViewById<TextView>(id.mChannelSelectOpTv).text = "完成"
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                itemView.findViewById<TextView>(id.mChannelSelectOpTv)?.id -> {
                    // Switching mode and then refreshing every row updates this label and the
                    // delete markers, and it changes which rows ChannelTouchCallback allows to be
                    // dragged.
                    mode = if (mode == MODE_NORMAL)
                        MODE_EDIT
                    else
                        MODE_NORMAL
                    this@ChannelAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Serves both channel sections, and itemViewType decides whether a tap selects, removes or
     * adds the channel. Clicks are derived from raw touch events instead of an OnClickListener, so
     * a drag can suppress them.
     */
    inner class ChannelHolder(view: View?) : BaseHolder(view), View.OnTouchListener {
        private var channel: Channel? = null
        private var lastTouchTime: Long = 0
        private var downX: Float = 0f
        private var downY: Float = 0f
        private var dragStarted: Boolean = false

        init {
            view?.setOnTouchListener(this)
        }

        override fun bind(item: Any?) {
            if (item !is Channel) {
                return
            }

            channel = item
            itemView.findViewById<TextView>(id.mChannelNameTv).text = channel?.name

            // The delete marker appears only on removable own channels in edit mode; the fixed
            // first entry never shows it.
            if (itemViewType == TYPE_MY_CHANNEL && mode == MODE_EDIT &&
                    !isFixedChannel(adapterPosition))
                itemView.findViewById<ImageView>(id.mDeleteBtn).visibility = View.VISIBLE
            else
                itemView.findViewById<ImageView>(id.mDeleteBtn).visibility = View.GONE

            // The row whose id equals the dialog's current channelId is highlighted; a null
            // channel id never matches.
            val channelId = dialog.channelId
            if (channel?.id != null && channelId == channel?.id) {
                itemView.findViewById<TextView>(id.mChannelNameTv).setTextColor(Color.WHITE)
                itemView.findViewById<TextView>(id.mChannelNameTv).setBackgroundResource(R.drawable.bg_channel_selected)
            } else {
                itemView.findViewById<TextView>(id.mChannelNameTv).setTextColor(Color.parseColor("#252525"))
                itemView.findViewById<TextView>(id.mChannelNameTv).setBackgroundResource(R.drawable.bg_channel)
            }
        }

        fun onClick(view: View) {
            // Any exception thrown here is swallowed without being reported.
            try {
                // Notifying the adapter while RecyclerView computes its layout throws, so the tap
                // is dropped instead.
                if (recyclerView.isComputingLayout()) {
                    return
                }

                if (itemViewType == TYPE_MY_CHANNEL) {
                    if (mode == MODE_NORMAL) {
                        // In normal mode the tapped channel becomes the selection, or 1000 if it
                        // has no id, and closing the dialog passes that id to the dismiss
                        // listener.
                        dialog.channelId = (channel?.id ?: 1000)
                        dialog.dismiss()
                    } else if (mode == MODE_EDIT && !isFixedChannel(adapterPosition)) {

                        // In edit mode the channel moves to the recommendation group. The move is
                        // announced from its old position to its new index, and the own list is
                        // saved.
                        channelGroups.getGroup(TYPE_MY_CHANNEL).remove(channel)
                        channelGroups.insertItem(TYPE_RECOMMEND_CHANNEL, channel)
                        this@ChannelAdapter.notifyItemMoved(adapterPosition, channelGroups.indexOf(channel))
                        SettingsStore.setMyChannels(channelGroups.getGroup(TYPE_MY_CHANNEL) as MutableList<Channel>?)

                        // If the removed channel was selected, the selection falls back to the
                        // first own channel. That entry is fixed and cannot be removed, so index 0
                        // still exists, and its row is rebound to show the highlight.
                        val channelId = dialog.channelId
                        if (channel?.id != null && channelId == channel?.id) {
                            val firstChannel = channelGroups.getGroup(TYPE_MY_CHANNEL)[0] as Channel
                            dialog.channelId = (firstChannel.id ?: 1000)

                            this@ChannelAdapter.notifyItemChanged(channelGroups.indexOf(firstChannel))
                        }
                    }

                } else if (itemViewType == TYPE_RECOMMEND_CHANNEL) {
                    // A recommended channel is appended to the own channels in either mode, with
                    // the same move notification and save.
                    channelGroups.getGroup(TYPE_RECOMMEND_CHANNEL).remove(channel)
                    channelGroups.addItem(TYPE_MY_CHANNEL, channel)
                    this@ChannelAdapter.notifyItemMoved(adapterPosition, channelGroups.indexOf(channel))
                    SettingsStore.setMyChannels(channelGroups.getGroup(TYPE_MY_CHANNEL) as MutableList<Channel>?)
                }

            } catch (e: Exception) {
            }
        }

        // A long or far move starts a drag in edit mode; a release without drag counts as a click.
        override fun onTouch(view: View, event: MotionEvent?): Boolean {
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // DOWN records the time and position and returns true, so that the MOVE and UP
                    // events of the same gesture reach this listener.
                    lastTouchTime = SystemClock.elapsedRealtime()
                    downX = event!!.x
                    downY = event.y
                    dragStarted = false
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, holding for 600 ms or sliding 150 px along either axis passes
                    // this check. A drag then starts only for own channels in edit mode; anywhere
                    // else the move is ignored and UP still counts as a click.
                    if (SystemClock.elapsedRealtime() - lastTouchTime > 500 ||
                            Math.abs(event!!.x - downX) > 100 ||
                            Math.abs(event.y - downY) > 100) {

                        if (itemViewType == TYPE_MY_CHANNEL && mode == MODE_EDIT) {
                            itemTouchHelper.startDrag(this)
                            dragStarted = true
                            return false
                        }
                    }
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // After a drag, the release is left to ItemTouchHelper and no click fires.
                    return if (!dragStarted) {
                        onClick(itemView)
                        true
                    } else {
                        false
                    }
                }
            }

            // Other actions, such as CANCEL, are consumed without firing a click.
            return true
        }

    }

    /**
     * The recommendation title is static, so bind has nothing to do.
     */
    class RecommendTitleHolder(itemView: View?) : BaseHolder(itemView) {
        override fun bind(item: Any?) {

        }

    }
}
