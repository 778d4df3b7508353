package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.bean.MoreBookListResp;
import com.norvivex.xs.subscriber.AdSubscriber;

/**
 * Replaces the like-books section after a top-books request.
 */
class MoreBookListCallback extends AdSubscriber<MoreBookListResp> {

    final ShuchengView view;

    MoreBookListCallback(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(MoreBookListResp moreBookListResp) {
        super.onSuccess(moreBookListResp);

        // A null or empty module leaves the books already shown.
        if (moreBookListResp.getRows().getModule() != null && moreBookListResp.getRows().getModule().size() > 0) {
            view.adapter.updateLikeBooks(moreBookListResp.getRows().getModule());
        }
    }
}
