/*
 * Posted by ShelfRefreshListener; when run, it stops the refresh indicator on the shelf's refresh
 * layout.
 */
package com.norvivex.xs.page.main.shujia;

class ShelfRefreshRunnable implements Runnable {
    final ShelfRefreshListener refreshListener;

    ShelfRefreshRunnable(ShelfRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.shelfView.refreshLayout.stopRefresh();
    }
}
