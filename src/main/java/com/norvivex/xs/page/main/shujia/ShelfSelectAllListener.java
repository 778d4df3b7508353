package com.norvivex.xs.page.main.shujia;

import android.view.View;

/**
 * Enters selection mode with nothing selected, shows the selection controls, then closes the menu.
 */
class ShelfSelectAllListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfSelectAllListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {

        shelfView.adapter.enterSelectionMode();
        shelfView.setSelectedModeVisibility(true);
        shelfView.popupWindow.dismiss();
    }
}
