package com.norvivex.xs.page.search

import com.norvivex.xs.ad.SettingsStore
import com.norvivex.xs.bean.HotSearchs
import com.norvivex.xs.subscriber.AdSubscriber

/**
 * Stores the server's hot words and shows them in place of the stored ones.
 */
class HotSearchCallback(private val owner: SearchActivity) : AdSubscriber<HotSearchs>() {

    override fun onSuccess(hots: HotSearchs) {
        if (hots.code == 200) {
            SettingsStore.setSearchHot(hots)
            owner.showHotWords(hots)
        }
    }
}
