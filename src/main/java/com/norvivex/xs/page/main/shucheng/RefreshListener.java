/*
 * Pull-to-refresh and load-more handler for the book-store list. Load-more asks for the page after
 * view.page. Refresh refetches the selected channel's recommendations.
 */
package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.api.ApiClient;
import com.norvivex.xs.commonViews.RefreshLoadLayout;

class RefreshListener implements RefreshLoadLayout.RefreshLoadListener {

    final ShuchengView view;

    RefreshListener(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore() {
        view.loadPage(view.page + 1);
    }

    @Override
    public void onRefresh() {
        ApiClient.getInstance().getRecommend(view.channelAdapter.getSelectedId()).subscribe(new RefreshRecommendCallback(this));
        // The spinner stops after a fixed 600 ms, whether or not the response has arrived.
        view.refreshLayout.postDelayed(new RefreshStopRunnable(this), 600);
    }
}
