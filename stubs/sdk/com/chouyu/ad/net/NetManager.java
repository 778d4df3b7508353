// Stand-in for the Chouyu native-ad SDK: the load callback.
package com.chouyu.ad.net;

import com.chouyu.ad.model.GetAdResponse;

public class NetManager {
    public interface LoadAdCallback {
        void onResult(GetAdResponse response);
    }
}
