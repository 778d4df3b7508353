/*
 * Stops any fling in progress, then moves the book list to position 0 with offset 0 through
 * RecyclerViewUtils.
 */
package com.norvivex.xs.page.main.shucheng;

import android.view.View;

import com.norvivex.xs.utils.RecyclerViewUtils;

class UpToTopClickListener implements View.OnClickListener {

    final ShuchengView view;

    UpToTopClickListener(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Stopping first keeps an ongoing fling from carrying the list past the target.
        view.recyclerView.stopScroll();
        RecyclerViewUtils.INSTANCE.moveToPosition(view.recyclerView, 0, 0);
    }
}
