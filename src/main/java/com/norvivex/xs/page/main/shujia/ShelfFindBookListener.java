/*
 * Bound to the 求书 entry of the more menu built in ShujiaView.
 */
package com.norvivex.xs.page.main.shujia;

import android.view.View;

/**
 * Shows FindBookDialog, then closes the menu.
 */
class ShelfFindBookListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfFindBookListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {

        // Offsets of 0, 0 leave the dialog centred.
        FindBookDialog dialog = new FindBookDialog(shelfView.getContext(), 0, 0);
        dialog.show();
        // Dismissing the menu also runs ShelfDismissListener, which restores the dimmed window.
        shelfView.popupWindow.dismiss();
    }
}
