/*
 * Given to the ad SDK with the shelf's feed ad so it can report events. Each callback only writes
 * an error-level log line with the ad's title; none touches the shelf.
 */
package com.norvivex.xs.page.main.shujia;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Logs the shelf feed ad's shows and clicks; the SDK handles the click itself.
 */
class ShelfAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final ShelfAdapter adapter;

    ShelfAdInteractionListener(ShelfAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Plain clicks and creative clicks come through separate callbacks, so each is logged with its
     * own text.
     */
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Log.e("spptag", "shelf feed ad clicked " + ad.getTitle());
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Log.e("spptag", "shelf feed ad creative clicked " + ad.getTitle());
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        Log.e("spptag", "shelf feed ad shown " + ad.getTitle());
    }
}
