/*
 * Rx map step that ignores its input and returns the book categories cached in SettingsStore;
 * FenleiView runs it on the io scheduler.
 */
package com.norvivex.xs.page.main.fenlei;

import com.norvivex.xs.ad.SettingsStore;
import com.norvivex.xs.bean.NovelCategorys;

import rx.functions.Func1;

class CategoryLoader implements Func1<Object, NovelCategorys> {

    final FenleiView view;

    CategoryLoader(FenleiView view) {
        this.view = view;
    }

    @Override
    public NovelCategorys call(Object o) {
        return SettingsStore.getBookCategory();
    }
}
