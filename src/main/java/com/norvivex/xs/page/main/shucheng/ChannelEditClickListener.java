/*
 * Opens the channel-selection dialog preset to the currently selected channel id. When the dialog
 * is dismissed, ChannelSelectFunction passes the chosen id back to the channel strip.
 */
package com.norvivex.xs.page.main.shucheng;

import android.view.View;

import com.norvivex.xs.channel.ChannelSelectDialog;

class ChannelEditClickListener implements View.OnClickListener {

    final ShuchengView view;

    ChannelEditClickListener(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ChannelSelectDialog dialog = new ChannelSelectDialog(view.getContext(),
            view.channelAdapter.getSelectedId());
        dialog.setDismissListener(new ChannelSelectFunction(this));
        dialog.show();
    }
}
