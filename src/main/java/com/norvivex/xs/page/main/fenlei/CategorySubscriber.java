package com.norvivex.xs.page.main.fenlei;

import com.norvivex.xs.bean.NovelCategorys;
import com.norvivex.xs.subscriber.AdSubscriber;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Shows the server's categories and stores them off the main thread.
 */
class CategorySubscriber extends AdSubscriber<NovelCategorys> {

    final FenleiView view;

    CategorySubscriber(FenleiView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(NovelCategorys categorys) {
        if (categorys.code == 200) {
            view.adapter.setData(categorys);
            // just(null) only starts the chain; CategorySaver ignores the item.
            Observable.just(null).observeOn(Schedulers.io()).map(new CategorySaver(this, categorys))
                .subscribe(new AdSubscriber<Object>());
        }
    }
}
