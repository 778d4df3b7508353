/*
 * Menu action that turns on selection mode in the adapter, calls setSelectedModeVisibility(true)
 * on the shelf and dismisses the popup.
 */
package com.norvivex.xs.page.main.shujia;

import android.view.View;

class ShelfManageListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfManageListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {

        shelfView.adapter.enterSelectionMode();
        shelfView.setSelectedModeVisibility(true);
        shelfView.popupWindow.dismiss();
    }
}
