/*
 * Rx map step that ignores its input, writes the categories captured at construction to
 * SettingsStore, and passes null downstream.
 */
package com.norvivex.xs.page.main.fenlei;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.NovelCategorys;

import rx.functions.Func1;

class CategorySaver implements Func1<Object, Object> {

    final NovelCategorys categorys;
    final CategorySubscriber subscriber;

    CategorySaver(CategorySubscriber subscriber, NovelCategorys categorys) {
        this.subscriber = subscriber;
        this.categorys = categorys;
    }

    @Override
    public Object call(Object o) {
        SettingsStore.setBookCategory(categorys);
        // Null is the only value emitted, so a later step in the chain receives nothing usable.
        return null;
    }
}
