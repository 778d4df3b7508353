/*
 * Logs a search_view analytics event through Umeng's MobclickAgent, then opens SearchActivity. The
 * view's context must be an Activity for the cast to succeed.
 */
package com.norvivex.xs.page.main.shucheng;

import android.app.Activity;
import android.view.View;

import com.norvivex.xs.page.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;

class SearchClickListener implements View.OnClickListener {

    final ShuchengView view;

    SearchClickListener(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(view.getContext(), "search_view", "书城搜索");
        SearchActivity.start((Activity) view.getContext());
    }
}
