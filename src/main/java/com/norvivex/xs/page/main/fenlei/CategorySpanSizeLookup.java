package com.norvivex.xs.page.main.fenlei;

import android.support.v7.widget.GridLayoutManager;

/**
 * Group titles take the whole row; categories one of its three spans.
 */
class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final CategoryAdapter adapter;

    CategorySpanSizeLookup(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == CategoryAdapter.TYPE_TITLE ? 3 : 1;
    }
}
