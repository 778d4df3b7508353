/*
 * Adds an 8 dp gap above every shelf item; ShelfLayoutToggleListener adds this decoration when
 * switching to grid and removes it for list.
 */
package com.norvivex.xs.page.main.shujia;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvivex.xs.utils.ScreenUtils;

class ShelfItemDecoration extends RecyclerView.ItemDecoration {
    final ShujiaView shelfView;

    ShelfItemDecoration(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = ScreenUtils.dpToPxInt(8);
    }
}
