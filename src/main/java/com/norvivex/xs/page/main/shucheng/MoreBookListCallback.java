/*
 * Runs the base AdSubscriber handling first, then replaces the quality books only when the module
 * list is non-empty.
 */
package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.bean.MoreBookListResp;
import com.norvivex.xs.subscriber.AdSubscriber;

/**
 * Replaces the quality-books section after its refresh request.
 */
class MoreBookListCallback extends AdSubscriber<MoreBookListResp> {

    final ShuchengView view;

    MoreBookListCallback(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(MoreBookListResp moreBookListResp) {
        super.onSuccess(moreBookListResp);

        // An empty or null module list keeps the quality books currently shown.
        if (moreBookListResp.getRows().getModule() != null && moreBookListResp.getRows().getModule().size() > 0) {
            view.adapter.updateQualityBooks(moreBookListResp.getRows().getModule());
        }
    }
}
