/*
 * Used by the book-store banner. Each click passes the tapped slide, whose book_id opens
 * BookDetailActivity.
 */
package com.norvivex.xs.page.main.shucheng;

import android.app.Activity;
import android.view.View;

import com.norvivex.xs.bean.SlideInfo;
import com.norvivex.xs.commonViews.BannerView;
import com.norvivex.xs.page.detail.BookDetailActivity;

/**
 * A tap on a banner page opens the slide's book.
 */
class BannerClickListener implements BannerView.ItemEventListener<SlideInfo> {

    final ShuchengAdapter adapter;

    BannerClickListener(ShuchengAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, SlideInfo item) {
        // The view's context is cast to Activity, so the banner must sit in an Activity.
        BookDetailActivity.start((Activity) view.getContext(), item.book_id);
    }
}
