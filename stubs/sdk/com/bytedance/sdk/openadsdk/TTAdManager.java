// Stand-in for the Pangle (bytedance openadsdk) SDK: the SDK's entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    public void requestPermissionIfNecessary(Context context) {
        // The stand-in needs no runtime permission.
        Log.i("TTAdManager", "requestPermissionIfNecessary");
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
