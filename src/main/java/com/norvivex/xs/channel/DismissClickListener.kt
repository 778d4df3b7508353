/*
 * Click listener that dismisses the given channel dialog.
 */
package com.norvivex.xs.channel

import android.view.View

internal class DismissClickListener(private val dialog: ChannelSelectDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
