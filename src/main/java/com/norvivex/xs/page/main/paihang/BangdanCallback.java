/*
 * Receives the server's rank lists for PaihangView and saves them before showing them, so the next
 * loadData can show them from the cache.
 */
package com.norvivex.xs.page.main.paihang;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Bangdans;
import com.norvivex.xs.subscriber.AdSubscriber;

/**
 * Stores and shows the server's rank lists; either way the refresh indicators stop.
 */
class BangdanCallback extends AdSubscriber<Bangdans> {

    final PaihangView view;

    BangdanCallback(PaihangView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Bangdans bangdans) {
        view.stopRefresh();
        // With any other code, the cache and both pages keep their previous lists.
        if (bangdans.code == 200) {
            SettingsStore.setBangdan(bangdans);
            view.showBangdans(bangdans);
        }
    }

    @Override
    public void onFailure(String error) {
        view.stopRefresh();
    }
}
