/*
 * Tap handler that logs an analytics event and posts the open-drawer event through EventBusPoster;
 * the shelf view supplies only the context.
 */
package com.norvivex.xs.page.main.shujia;

import android.view.View;

import com.norvivex.xs.ad.EventBusPoster;
import com.umeng.analytics.MobclickAgent;

class ShelfMineClickListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfMineClickListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {

        MobclickAgent.onEvent(shelfView.getContext(),"shelf_view_click","个人中心计数");
        EventBusPoster.postOpenDrawer();
    }
}
