/*
 * Full-screen, transparent, untitled dialog that hosts the channel grid and owns the selected
 * channelId. ChannelAdapter reads that id to highlight a row and writes it when a channel is
 * picked or the selected one is removed. On every dismiss the current id is passed to the
 * listener; if nothing was picked, it still equals the constructor value.
 */
package com.norvivex.xs.channel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

import com.qw.xs.R
import com.norvivex.xs.ad.SettingsStore

import kotlinx.android.synthetic.main.dialog_channel_select.*

class ChannelSelectDialog(context: Context, channelId: Int) : Dialog(context) {
    private var adapter: ChannelAdapter? = null
    private var dismissListener: ((channelId: Int) -> Unit)? = null

    var channelId: Int = 1000
        set(value) {
            field = value
        }

    init {
        this.channelId = channelId
    }

    fun setDismissListener(dismissListener: ((channelId: Int) -> Unit)?) {
        this.dismissListener = dismissListener
    }

    override fun dismiss() {
        super.dismiss()
        dismissListener?.invoke(channelId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature must be requested before content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_channel_select)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        adapter = ChannelAdapter(this, mChannelsRv)
        mChannelsRv.adapter = adapter
        mDismissBtn.setOnClickListener(DismissClickListener(this))

        adapter?.updateChannels(SettingsStore.getAllChannels(), SettingsStore.getMyChannels())
    }

    override fun show() {
        super.show()
    }
}
