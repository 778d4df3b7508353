/*
 * Pairs an ad with its already-loaded image. The constructors accept only Dianrui, Pangle feed or
 * Chouyu ads. ad is typed Object, so users must cast it back to one of those three types.
 */
package com.norvivex.xs.bean.support;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.chouyu.ad.model.GetAdResponse;
import com.norvivex.xs.bean.DrAdBean;

/**
 * An ad whose image is already downloaded.
 */
public class CachedAd {
    /**
     * Set once in a constructor and never reassigned.
     */
    public final Object ad;
    public final Bitmap bitmap;

    public CachedAd(DrAdBean ad, Bitmap bitmap) {
        this.ad = ad;
        this.bitmap = bitmap;
    }

    public CachedAd(TTFeedAd ad, Bitmap bitmap) {
        this.ad = ad;
        this.bitmap = bitmap;
    }

    public CachedAd(GetAdResponse.Rows ad, Bitmap bitmap) {
        this.ad = ad;
        this.bitmap = bitmap;
    }
}
