// Stand-in for the Pangle (bytedance openadsdk) SDK: a native ad with a title, description and one image.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final String title;
    private final List<TTImage> imageList;
    private AdInteractionListener listener;

    TTNativeAd(String title, String imageUrl) {
        this.title = title;
        this.imageList = Collections.singletonList(new TTImage(imageUrl));
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return title + " 广告";
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    // Large image mode.
    public int getImageMode() {
        // Every ad gives this one mode, where the real SDK reports each ad's own.
        return 3;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.listener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> this.listener.onAdClicked(v, this));
        }
        listener.onAdShow(this);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
