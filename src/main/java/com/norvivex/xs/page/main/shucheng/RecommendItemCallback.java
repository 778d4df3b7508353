/*
 * Main-thread subscriber for the cached recommendation read by RecommendLoader. It binds the
 * slides to the header banner and the sections to the adapter, then hides the loading overlay.
 */
package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.BaseActivity;
import com.norvivex.xs.bean.Recommends;
import com.norvivex.xs.subscriber.AdSubscriber;

class RecommendItemCallback extends AdSubscriber<Recommends.Recommend> {

    final ShuchengView view;

    RecommendItemCallback(ShuchengView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Recommends.Recommend recommend) {
        view.adapter.getHeaderBanner().setData(recommend.slide);
        view.adapter.bindRecommend(recommend);
        ((BaseActivity) view.getContext()).hideLoading();
    }
}
