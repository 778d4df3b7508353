/*
 * Keeps view.atTop in step with the list's scroll position and toggles the up-to-top button when
 * that state changes.
 */
package com.norvivex.xs.page.main.shucheng;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final ShuchengView view;

    ScrollListener(ShuchengView view) {
        this.view = view;
    }

    // The up-to-top button is shown once the list leaves its top.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(-1) is false only when the list cannot scroll further up, which
        // means it is at the top.
        if (!recyclerView.canScrollVertically(-1)) {
            view.atTop = true;
            view.hideUpToTopButton();
        } else {
            // Because of this guard, the button is shown once per departure from the top, not on
            // every scroll event.
            if (view.atTop) {
                view.atTop = false;
                view.showUpToTopButton();
            }
        }
    }
}
