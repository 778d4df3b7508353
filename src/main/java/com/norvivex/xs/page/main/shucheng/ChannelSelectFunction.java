package com.norvivex.xs.page.main.shucheng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies the channel id chosen in the channel dialog to the strip when the dialog closes. It is a
 * Kotlin Function1 so the dialog can take it.
 */
class ChannelSelectFunction implements Function1<Integer, Unit> {

    final ChannelEditClickListener listener;

    ChannelSelectFunction(ChannelEditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(Integer channelId) {
        listener.view.channelAdapter.selectChannel(channelId);
        return null;
    }
}
