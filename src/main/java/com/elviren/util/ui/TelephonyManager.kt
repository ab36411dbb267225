/*
 * Opens the dialer prefilled with a number, or an SMS composer addressed to it, by starting
 * ACTION_DIAL or ACTION_SENDTO intents from the given activity; neither call places a call or
 * sends a message itself.
 */
package com.elviren.util.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

class TelephonyManager(private val context: Context) {

    fun callNumber(activity: Activity, number: String) {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$number")
        )
        activity.startActivity(intent)
    }

    fun sendSMS(activity: Activity, number: String) {
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("smsto:$number")
        )
        activity.startActivity(intent)
    }
}
