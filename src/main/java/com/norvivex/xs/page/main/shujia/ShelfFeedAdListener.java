/*
 * Receives feed ads for the shelf. An error is only logged, while a successful load hands the
 * first ad to the adapter's setFeedAd and ignores any further ads.
 */
package com.norvivex.xs.page.main.shujia;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

class ShelfFeedAdListener implements TTAdNative.FeedAdListener {
    final ShujiaView shelfView;

    ShelfFeedAdListener(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override public void onError(int code, String message) {
        Log.e("spptag", "loadFeedAd error" + message);
    }

    @Override public void onFeedAdLoad(List<TTFeedAd> ads) {
        Log.e("spptag", "onFeedAdLoad " + ads);
        // A null or empty result leaves the shelf as it is.
        if (ads==null||ads.isEmpty()) {
            return;
        }else {
            if(ads.size()>0){
                shelfView.adapter.setFeedAd(ads.get(0));
            }
        }
    }
}
