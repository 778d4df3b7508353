/*
 * Menu action for importing local books: it records a count event with id "6" and one key-value
 * pair, opens LocalBookActivity and dismisses the popup. The shelf view's context must be an
 * Activity for the start call.
 */
package com.norvivex.xs.page.main.shujia;

import android.app.Activity;
import android.view.View;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.norvivex.xs.page.localbook.LocalBookActivity;

class ShelfScanBookListener implements View.OnClickListener {
    final ShujiaView shelfView;

    ShelfScanBookListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onClick(View v) {

        CountEvent countEvent = new CountEvent();
        countEvent.setEventId("6");
        countEvent.addKeyValue("导书", "扫描导书");
        JAnalyticsInterface.onEvent(shelfView.getContext(), countEvent);
        LocalBookActivity.Companion.start((Activity)shelfView.getContext());
        shelfView.popupWindow.dismiss();
    }
}
