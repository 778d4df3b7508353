/*
 * Delayed task posted by RefreshListener.onRefresh that ends the pull-to-refresh animation.
 */
package com.norvivex.xs.page.main.shucheng;

class RefreshStopRunnable implements Runnable {

    final RefreshListener listener;

    RefreshStopRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.view.refreshLayout.stopRefresh();
    }
}
