// Stand-in for the Pangle (bytedance openadsdk) SDK: a feed ad.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(String title, String imageUrl) {
        super(title, imageUrl);
    }
}
