package com.norvivex.xs.page.main.shucheng;

import android.app.Activity;

import com.norvivex.xs.page.booklist.MoreBookListActivity;

/**
 * Refresh reloads the quality books. A section action opens the full list for the selected channel and
 * that section's model id.
 */
class AdapterListener implements ShuchengAdapter.ActionListener {

    final ShuchengView view;

    AdapterListener(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onRefreshRequested() {
        view.refreshQualityBooks();
    }

    @Override
    public void onSectionAction(int modelId) {
        MoreBookListActivity.Companion.start((Activity) view.getContext(), view.channelAdapter.getSelectedId(), modelId);
    }
}
