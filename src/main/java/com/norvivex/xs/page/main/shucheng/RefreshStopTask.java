/*
 * Same effect as RefreshStopRunnable, but posted by ShuchengView.loadPage 600 ms after each page
 * request.
 */
package com.norvivex.xs.page.main.shucheng;

class RefreshStopTask implements Runnable {

    final ShuchengView view;

    RefreshStopTask(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshLayout.stopRefresh();
    }
}
