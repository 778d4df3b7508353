/*
 * Sets the host window's alpha back to fully opaque when the popup it listens to is dismissed; the
 * shelf view's context must be an Activity for the cast.
 */
package com.norvivex.xs.page.main.shujia;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ShelfDismissListener implements PopupWindow.OnDismissListener {
    final ShujiaView shelfView;

    ShelfDismissListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = ((Activity) shelfView.getContext()).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity)shelfView.getContext()).getWindow().setAttributes(lp);

    }
}
