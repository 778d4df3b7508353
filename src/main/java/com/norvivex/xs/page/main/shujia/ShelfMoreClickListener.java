/*
 * Tap handler that logs an analytics event and asks the shelf view to show its more menu.
 */
package com.norvivex.xs.page.main.shujia;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ShelfMoreClickListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfMoreClickListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(shelfView.getContext(),"shelf_view_click","书架更多");
        shelfView.showMoreMenu();
    }
}
