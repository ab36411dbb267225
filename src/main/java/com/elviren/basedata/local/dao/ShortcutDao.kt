/*
 * Stores in SharedPreferences whether a shortcut has been requested, and reads false when the key
 * was never written.
 */
package com.elviren.basedata.local.dao

import android.content.SharedPreferences

class ShortcutDao(private val sharedPreferences: SharedPreferences) {

    fun setShortcutRequestedStatus(hasRequested: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(HAS_REQUESTED_SHORTCUT_KEY, hasRequested)
        editor.apply()
    }

    fun getShortcutRequestedStatus(): Boolean {
        return sharedPreferences.getBoolean(HAS_REQUESTED_SHORTCUT_KEY, false)
    }

    /**
     * Writes false instead of removing the key, and a later read gives the same answer either way.
     */
    fun clear() {
        setShortcutRequestedStatus(false)
    }

    companion object {
        private const val HAS_REQUESTED_SHORTCUT_KEY = "has_requested_shortcut_key"
    }
}
