/*
 * Opens an email composer by sending an ACTION_SENDTO intent, filling in recipient, subject and
 * body extras. The outcome of openIntentSafe goes to the optional callbacks: onSuccess runs when
 * the result is Right, and onFailure runs otherwise.
 */
package com.elviren.baseui.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.net.MailTo
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure

class EmailManager {

    fun composeEmail(
        activity: Activity,
        address: String,
        subject: String,
        body: String,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {},
    ) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The bare mailto: URI means only activities that handle the mailto scheme can resolve the
        // intent. The recipient is passed in EXTRA_EMAIL, not in the URI.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)

        val result = activity.openIntentSafe(intent)
        if (result is Either.Right) {
            onSuccess()
        }
        result.onFailure { onFailure() }
    }


    fun composeEmail(
        activity: Activity,
        mailTo: MailTo,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {},
    ) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        // Null MailTo fields become empty strings, so a missing recipient still sends an array
        // holding one empty address.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to ?: ""))
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject ?: "")
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.body ?: "")

        val result = activity.openIntentSafe(intent)
        if (result is Either.Right) {
            onSuccess()
        }
        result.onFailure { onFailure() }
    }
}
