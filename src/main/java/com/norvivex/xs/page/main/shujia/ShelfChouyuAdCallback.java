package com.norvivex.xs.page.main.shujia;

import com.chouyu.ad.model.GetAdResponse;
import com.chouyu.ad.net.NetManager;

/**
 * Puts the loaded Chouyu ad near the top of the shelf; no answer leaves the shelf without it.
 */
class ShelfChouyuAdCallback implements NetManager.LoadAdCallback {
    final ShujiaView shelfView;

    ShelfChouyuAdCallback(ShujiaView shelfView) {
        this.shelfView = shelfView;
    }

    @Override
    public void onResult(GetAdResponse response) {
        if (response != null) {
            shelfView.adapter.setAdResponse(response);
        }
    }
}
