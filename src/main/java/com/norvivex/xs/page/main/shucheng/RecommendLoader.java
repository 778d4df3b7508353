/*
 * Rx map step that ignores its input and returns the recommendation cached in SettingsStore;
 * ShuchengView runs it on the io scheduler.
 */
package com.norvivex.xs.page.main.shucheng;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.Recommends;

import rx.functions.Func1;

class RecommendLoader implements Func1<Object, Recommends.Recommend> {

    final ShuchengView view;

    RecommendLoader(ShuchengView view) {
        this.view = view;
    }

    @Override
    public Recommends.Recommend call(Object o) {
        return SettingsStore.getRecommend();
    }
}
