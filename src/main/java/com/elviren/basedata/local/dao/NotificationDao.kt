/*
 * Stores notification ids in shared preferences as one comma-joined string, and rewrites the whole
 * string on every save or delete.
 */
package com.elviren.basedata.local.dao

import android.content.SharedPreferences
import androidx.core.content.edit

class NotificationDao(private val sharedPreferences: SharedPreferences) {

    fun clear() {
        sharedPreferences.edit {
            // An empty string is the value getAllNotificationIds reads back as an empty list.
            putString(NOTIFICATION_DAO_NOTIFICATION_KEY, "")
        }
    }

    fun saveNotificationId(id: String) {
        val oldNotificationIds = getAllNotificationIds()
        // Appends without checking, so saving an id twice stores it twice.
        val newNotificationIds = oldNotificationIds + id

        sharedPreferences.edit {
            putString(NOTIFICATION_DAO_NOTIFICATION_KEY, encode(newNotificationIds))
        }
    }

    fun getAllNotificationIds(): List<String> =
        sharedPreferences.getString(NOTIFICATION_DAO_NOTIFICATION_KEY, "").let { entry ->
            if (entry == "") emptyList()
            else entry!!.split(",")
        }


    fun deleteNotification(rideId: String) {
        val oldNotificationIds = getAllNotificationIds()
        // List minus an element removes only its first occurrence, so one duplicate stays.
        val updatedNotificationIds = oldNotificationIds - rideId
        sharedPreferences.edit { putString(NOTIFICATION_DAO_NOTIFICATION_KEY, encode(updatedNotificationIds)) }
    }

    private fun encode(ids: List<String>): String = ids.joinToString(",")


    companion object {
        private const val NOTIFICATION_DAO_NOTIFICATION_KEY = "notification_dao_notification"
    }
}
