/*
 * Starts an activity for the intent only when the package manager resolves a handler, and then
 * returns IntentOpenSuccess as Right. When no handler resolves, it logs an error and returns
 * IntentOpenFailure as Left.
 */
package com.elviren.baseui.common

import android.content.Context
import android.content.Intent
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.logging.AppLogger

fun Context.openIntentSafe(intent: Intent): Either<IntentOpenFailure, IntentOpenSuccess> {
    return if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        IntentOpenSuccess.right()
    } else {
        AppLogger.e("No activity found to handle $this")
        IntentOpenFailure.left()
    }
}
