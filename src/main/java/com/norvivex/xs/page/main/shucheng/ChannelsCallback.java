/*
 * Saves the server's full channel list, seeds the user's channels on first run, and refreshes the
 * channel strip from storage.
 */
package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Channel;
import com.norvivex.xs.bean.GetChannelsResp;
import com.norvivex.xs.subscriber.AdSubscriber;

import java.util.List;

class ChannelsCallback extends AdSubscriber<GetChannelsResp> {

    final ShuchengView view;

    ChannelsCallback(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(GetChannelsResp getChannelsResp) {
        List<Channel> rows = getChannelsResp.getRows();
        if (getChannelsResp.code == 200) {
            if (rows != null && rows.size() > 0) {
                // This check must come before setAllChannels, because afterwards the stored list
                // is no longer null.
                boolean isFirstLoad = SettingsStore.getAllChannels() == null;

                SettingsStore.setAllChannels(getChannelsResp.getRows());

                // On first load the user's channels default to the first six.
                if (isFirstLoad) {
                    // The default is capped at six channels: 10 rows gives the first 6, and 4 rows
                    // gives all 4.
                    SettingsStore.setMyChannels(rows.subList(0, rows.size() > 6 ? 6 : rows.size()));
                }

                // The strip reads the channels back from SettingsStore, so a saved user selection
                // takes priority over the server order.
                view.channelAdapter.setChannels(SettingsStore.getMyChannels());
            }
        }
    }
}
