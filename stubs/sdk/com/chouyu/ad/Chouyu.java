// Stand-in for the Chouyu native-ad SDK: loads answer one plain ad for the slot on the main thread.
package com.chouyu.ad;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chouyu.ad.model.GetAdResponse;
import com.chouyu.ad.net.NetManager;

public class Chouyu {

    public static void initOnApplicationCreate(Application application, Boolean debug, String appKey) {
        Log.i("Chouyu", "init " + appKey + " debug=" + debug);
    }

    public static void loadNativeAd(int slot, NetManager.LoadAdCallback callback) {
        GetAdResponse response = new GetAdResponse(new GetAdResponse.Rows(slot));
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(response));
    }
}
