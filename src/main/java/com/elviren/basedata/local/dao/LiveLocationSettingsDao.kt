package com.elviren.basedata.local.dao

import android.content.SharedPreferences

/**
 * Stores the live location switch in shared preferences; it reads as enabled until something
 * writes false.
 */
class LiveLocationSettingsDao(private val sharedPreferences: SharedPreferences) {
    var liveLocationEnabled: Boolean
        get() =
            sharedPreferences.getBoolean(LIVE_LOCATION_SETTING, true)

        set(isEnabled) {
            sharedPreferences.edit()
                .putBoolean(LIVE_LOCATION_SETTING, isEnabled).apply()
        }

    fun clear() {
        // Writes true instead of removing the key, which reads the same.
        liveLocationEnabled = true
    }

    companion object {
        private const val LIVE_LOCATION_SETTING = "LIVE_LOCATION_SETTING"
    }
}
