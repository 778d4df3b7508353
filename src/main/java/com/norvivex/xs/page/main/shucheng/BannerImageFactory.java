/*
 * Called by BannerView for each slide to build its page. The returned view holds only the image,
 * which BitmapLoader fills from the slide's img.
 */
package com.norvivex.xs.page.main.shucheng;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvivex.xs.bean.SlideInfo;
import com.norvivex.xs.commonViews.BannerView;
import com.norvivex.xs.utils.image.BitmapLoader;

/**
 * Makes a banner page: the slide's image.
 */
class BannerImageFactory implements BannerView.ItemViewCreator<SlideInfo> {

    final ShuchengAdapter adapter;

    BannerImageFactory(ShuchengAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View create(Context context, SlideInfo item) {
        // A new view on every call, so no two pages share one image view.
        SimpleDraweeView view = new SimpleDraweeView(context);
        BitmapLoader.ImageLoader.INSTANCE.loadImage(view, item.img);
        return view;
    }
}
