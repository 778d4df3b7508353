package com.norvivex.xs.ad

import android.text.TextUtils

// Login state: logged in while a user token is stored.
class DeviceIdentity {
    companion object {
        @JvmField
        val instance = DeviceIdentity()

        @JvmStatic
        fun isLoggedIn() = !TextUtils.isEmpty(SettingsStore.getUserToken())

        // Names the per-user database; the stored user id stands for the login.
        val loginTime: Long
            get() = SettingsStore.getUserId()
    }
}
