package com.elviren.basedata.local.dao

import android.content.SharedPreferences

/**
 * This implementation of a shared pref dao interacts with a Sharedpreferences instance under the hood.
 * Be aware that the current implementation allows for one flag to be saved only.
 * If additional flags should be stored, the implementation needs to be slightly adapted.
 *
 * @param sharedPreferences an android instance of shared preferences.
 *
 */
class SharedPrefDao(private val sharedPreferences: SharedPreferences) {

    companion object {
        /**
         * A missing key reads as a first launch, and nothing here writes true back, so every check
         * after setFirstTimeLaunch reads false.
         */
        private const val FIRST_TIME = "first_time"
    }

    /**
     * @return true, if no flag was set before. false if a flag is already assigned.
     */
    fun isFirstTimeLaunch(): Boolean = sharedPreferences.getBoolean(FIRST_TIME, true)

    /**
     * Marks the given store as already used.
     */
    fun setFirstTimeLaunch() = sharedPreferences.edit().putBoolean(FIRST_TIME, false).apply()

}
