/*
 * One instance is both the adapter's selection listener and the click listener of the bar's three
 * buttons. This way the count and labels follow taps on books and on the bar alike.
 */
package com.norvivex.xs.page.main.shujia;

import android.view.View;

import com.qw.xs.R;

/**
 * Drives the selection bar: follows the adapter's selection and handles 全选, 取消 and 删除.
 */
class ShelfSelectionListener implements ShelfAdapter.SelectionListener, View.OnClickListener {
    final ShujiaView shelfView;

    ShelfSelectionListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        shelfView.showSelectedCount(selectedCount);
    }

    @Override
    public void onSelectionStarted() {
        shelfView.setSelectedModeVisibility(true);
    }

    @Override
    public void onClick(View v) {
        ShelfAdapter adapter = shelfView.adapter;
        // 全选 toggles. With everything already selected it clears the selection and shows 0;
        // otherwise it selects all and shows bookCount.
        if (v.getId() == R.id.mShelfSelectAllTv) {
            if (adapter.isAllSelected()) {
                adapter.clearSelection();
                shelfView.showSelectedCount(0);
            } else {
                adapter.selectAll();
                shelfView.showSelectedCount(shelfView.bookCount);
            }
        } else {
            // 取消 and 删除 both leave selection mode and hide the bar; only 删除 removes the chosen
            // books first.
            if (v.getId() == R.id.mShelfDeleteTv) {
                adapter.deleteSelected();
            }
            adapter.exitSelectionMode();
            shelfView.setSelectedModeVisibility(false);
        }
    }
}
