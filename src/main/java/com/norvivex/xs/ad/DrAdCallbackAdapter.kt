/*
 * Adapts an ad request to a plain callback. Success passes the bean after the base handling;
 * failure logs and passes null, so callers must treat null as no ad.
 */
package com.norvivex.xs.ad

import android.util.Log
import com.norvivex.xs.bean.DrAdBean
import com.norvivex.xs.subscriber.AdSubscriber

class DrAdCallbackAdapter(private val callback: (DrAdBean?) -> Unit): AdSubscriber<DrAdBean>() {

    override fun onSuccess(bean: DrAdBean) {
        super.onSuccess(bean)
        callback(bean)
    }

    override fun onFailure(error: String?) {
        Log.e("", error)
        callback(null)
    }

}
