/*
 * Handles the network recommendation for the selected channel. On code 200 it feeds the slides to
 * the header banner and the sections to the adapter, then caches them for RecommendLoader. The
 * loading overlay is hidden when the call completes.
 */
package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.BaseActivity;
import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Recommends;
import com.norvivex.xs.subscriber.AdSubscriber;

class RecommendCallback extends AdSubscriber<Recommends> {

    final ShuchengView view;

    RecommendCallback(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Recommends recommends) {
        if (recommends.code == 200) {
            view.adapter.getHeaderBanner().setData(recommends.rows.slide);
            view.adapter.bindRecommend(recommends.rows);

            // The saved copy is what loadRecommends shows the next time the tab loads, including
            // when offline.
            SettingsStore.saveRecommend(recommends.rows);
        }
    }

    @Override
    public void onFailure(String content) {
        super.onFailure(content);

    }

    @Override
    public void onComplete(boolean succeeded, Recommends recommends, Throwable error) {
        // onComplete receives a succeeded flag, so the overlay shown by loadData is hidden
        // whatever the outcome.
        super.onComplete(succeeded, recommends, error);
        ((BaseActivity) view.getContext()).hideLoading();
    }
}
