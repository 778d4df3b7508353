/*
 * Keeps the running Application in a static field for getAppContext, and sets up image loading at
 * startup.
 */
package com.norvivex.xs

import android.app.Application
import android.content.Context
import com.norvivex.xs.utils.AppInitializer

open class XsApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Calling getAppContext before this line throws UninitializedPropertyAccessException.
        app = this
        AppInitializer.initImageLoader(this)
    }

    companion object {
        private lateinit var app: XsApp

        @JvmStatic
        fun getAppContext(): Context = app
    }
}
