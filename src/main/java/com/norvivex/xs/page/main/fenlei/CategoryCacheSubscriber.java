package com.norvivex.xs.page.main.fenlei;

import com.norvivex.xs.bean.NovelCategorys;

import rx.Subscriber;

/**
 * Shows the stored categories; null means none were stored yet. A list the server already filled
 * is left as it is.
 */
class CategoryCacheSubscriber extends Subscriber<NovelCategorys> {

    final FenleiView view;

    CategoryCacheSubscriber(FenleiView view) {
        this.view = view;
    }

    @Override
    public void onNext(NovelCategorys categorys) {
        if (categorys != null && view.adapter.getItemCount() == 0) {
            view.adapter.setData(categorys);
        }
    }

    @Override
    public void onError(Throwable e) {
        // An unreadable cache leaves the list as it is; the server's answer follows.
    }

    @Override
    public void onCompleted() {
    }
}
