package com.norvivex.xs.page.main.shujia;

import android.support.v7.widget.GridLayoutManager;

/**
 * Books, ads and the add tile each take one of the grid's three columns.
 */
class ShelfSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ShelfAdapter adapter;

    ShelfSpanSizeLookup(ShelfAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
