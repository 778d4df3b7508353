/*
 * Typed lookups of a Dialog's channel list and dismiss view, by id on each read.
 */
package kotlinx.android.synthetic.main.dialog_channel_select

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.qw.xs.R

val Dialog.mChannelsRv: RecyclerView
    get() = findViewById(R.id.mChannelsRv)

val Dialog.mDismissBtn: View
    get() = findViewById(R.id.mDismissBtn)
