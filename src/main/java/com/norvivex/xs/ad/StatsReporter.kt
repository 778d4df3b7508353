/*
 * Sends show and click counts to the server's stats call. The Observable is subscribed here with
 * an AdSubscriber and nothing is returned.
 */
package com.norvivex.xs.ad

import com.norvivex.xs.api.ApiClient
import com.norvivex.xs.subscriber.AdSubscriber

// Show and click statistics per book and slot label.
class StatsReporter {

    fun reportShow(bookId: Int?, label: String) {
        // A null book id is reported as 0.
        ApiClient.getInstance().report(bookId ?: 0, label, "show").subscribe(AdSubscriber())
    }

    fun reportClick(bookId: Int, label: String) {
        ApiClient.getInstance().report(bookId, label, "click").subscribe(AdSubscriber())
    }

    companion object {
        val instance = StatsReporter()
    }
}
