package com.norvivex.xs.page.main.paihang;

import com.norvivex.xs.commonViews.RefreshLoadLayout;

/**
 * A pull on either page reloads both rank lists; they are not paged.
 */
class RankRefreshListener implements RefreshLoadLayout.RefreshLoadListener {

    final PaihangView view;

    RankRefreshListener(PaihangView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.getBangdans();
    }

    @Override
    public void onLoadMore() {
    }
}
