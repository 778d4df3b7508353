/*
 * Pull-to-refresh callback: starts the shelf's refresh, then hides the indicator 600 ms later on a
 * fixed timer rather than on a completion signal.
 */
package com.norvivex.xs.page.main.shujia;

import com.norvivex.xs.commonViews.RefreshLoadLayout;

class ShelfRefreshListener extends RefreshLoadLayout.RefreshCallback {
    final ShujiaView shelfView;

    ShelfRefreshListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override public void onRefresh() {
        shelfView.startRefresh();
        shelfView.refreshLayout.postDelayed(new ShelfRefreshRunnable(this), 600);


    }
}
