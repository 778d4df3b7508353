/*
 * Search tap handler that logs the same label under two analytics event ids, then opens
 * SearchActivity; the shelf view's context must be an Activity.
 */
package com.norvivex.xs.page.main.shujia;

import android.app.Activity;
import android.view.View;

import com.norvivex.xs.page.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;

class ShelfSearchClickListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfSearchClickListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(shelfView.getContext(),"shelf_view_click","书架搜索");
        MobclickAgent.onEvent(shelfView.getContext(),"search_view","书架搜索");
        SearchActivity.start((Activity)shelfView.getContext());
    }
}
