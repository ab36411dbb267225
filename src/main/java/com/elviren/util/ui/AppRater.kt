/*
 * Shows the Google Play in-app review flow from an Activity held between init and destroy.
 * showInAppRating requests a review flow, launches it on success and reports through the two
 * callbacks. init must run first; before init or after destroy, showInAppRating only logs and
 * calls onFailureToInitialize.
 */
package com.elviren.util.ui

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.elviren.logging.AppLogger

class AppRater {

    private var activityToShowIn: Activity? = null

    fun init(activity: Activity) {
        this.activityToShowIn = activity
    }

    fun destroy() {
        this.activityToShowIn = null
    }

    fun showInAppRating(
        onFailureToInitialize: () -> Unit,
        onComplete: () -> Unit
    ) {
        val activity = activityToShowIn
        activity ?: run {
            AppLogger.d("$TAG Show in app rating failed because activity has not been set")
            onFailureToInitialize()
            return
        }
        val manager = ReviewManagerFactory.create(activity)
        // The launch runs only if the request succeeded; onComplete fires once the launch task
        // completes, whether or not it succeeded.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result)
                    .addOnCompleteListener { onComplete() }
            } else {
                request.exception?.let { AppLogger.e(it) }
                onFailureToInitialize()
            }
        }
    }

    private companion object {
        @Deprecated(
            message = "Use getSimpleName rather than hard coding it \n" +
                "This is already done in the logging library"
        )
        const val TAG = "AppRater"
    }
}
