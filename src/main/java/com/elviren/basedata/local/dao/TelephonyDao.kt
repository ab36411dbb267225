/*
 * Tracks phone-number verification with a contact id kept in memory and a SharedPreferences flag
 * for whether adding a number was skipped.
 */
package com.elviren.basedata.local.dao

import android.content.SharedPreferences

class TelephonyDao(private val sharedPreferences: SharedPreferences) {

    var contactIdForVerification: String? = null

    /**
     * Resets both parts of the state. The flag is written as false instead of removed, which reads
     * the same as never set.
     */
    fun clear() {
        contactIdForVerification = null

        val editor = sharedPreferences.edit()
        editor.putBoolean(SKIPPED_ADD_TELEPHONE_NUMBER, DEFAULT_HAS_SKIPPED_VALUE)
        editor.apply()
    }

    fun setSkipTelephoneNumber(hasSkipped: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(SKIPPED_ADD_TELEPHONE_NUMBER, hasSkipped)
        editor.apply()
    }

    fun getHasSkippedAddingTelephoneNumber(): Boolean {
        return sharedPreferences.getBoolean(
            SKIPPED_ADD_TELEPHONE_NUMBER,
            DEFAULT_HAS_SKIPPED_VALUE
        )
    }

    companion object {
        private const val SKIPPED_ADD_TELEPHONE_NUMBER = "skipped_add_telephone_number"
        private const val DEFAULT_HAS_SKIPPED_VALUE = false
    }
}
