package com.norvivex.xs.page.main.shucheng;

import android.support.v7.widget.GridLayoutManager;

/**
 * Six spans: short books three to a row, rank and small books two to a row, every other row
 * (header, titles, recommend, lists, detail books, footers) the whole width.
 */
class ShuchengSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ShuchengAdapter adapter;

    ShuchengSpanSizeLookup(ShuchengAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        if (type == adapter.getTypeShortBook()) {
            return 2;
        } else if (type == adapter.getTypeMidBook() || type == adapter.getTypeSmallBook()) {
            return 3;
        }
        return 6;
    }
}
