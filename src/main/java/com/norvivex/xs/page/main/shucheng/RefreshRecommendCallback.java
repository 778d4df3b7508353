/*
 * Pull-to-refresh counterpart of RecommendCallback: on code 200 it rebinds the sections and
 * updates the cache. It leaves the banner slides and the loading overlay untouched.
 */
package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Recommends;
import com.norvivex.xs.subscriber.AdSubscriber;

class RefreshRecommendCallback extends AdSubscriber<Recommends> {

    final RefreshListener listener;

    RefreshRecommendCallback(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Recommends recommends) {
        if (recommends.code == 200) {
            listener.view.adapter.bindRecommend(recommends.rows);

            SettingsStore.saveRecommend(recommends.rows);
        }
    }
}
