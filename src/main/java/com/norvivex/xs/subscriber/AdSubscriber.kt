package com.norvivex.xs.subscriber

import android.util.Log
import rx.Subscriber

/**
 * Turns onNext / onError / onCompleted into success, failure and complete hooks; on its own it
 * is a sink that only logs failures.
 */
open class AdSubscriber<T> : Subscriber<T>() {
    private var last: T? = null

    override fun onNext(t: T) {
        last = t
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e.message)
        onComplete(false, null, e)
    }

    override fun onCompleted() {
        onComplete(true, last, null)
    }

    open fun onSuccess(t: T) {
    }

    open fun onFailure(error: String?) {
        Log.w("AdSubscriber", "request failed: $error")
    }

    open fun onComplete(succeeded: Boolean, result: T?, error: Throwable?) {
    }
}
