/*
 * Converts a DeepLinkDestination into a NavDeepLinkRequest and adds NavController extensions that
 * navigate by deep link or by directions. Any exception thrown by navigate is logged at info level
 * instead of being passed to the caller.
 */
package com.elviren.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.elviren.logging.AppLogger

/**
 * The request carries only the parsed URI, with no action or MIME type.
 */
fun buildDeepLink(destination: DeepLinkDestination): NavDeepLinkRequest =
    NavDeepLinkRequest.Builder
        .fromUri(Uri.parse(destination.address))
        .build()

fun NavController.deepLinkNavigateTo(deepLinkDestination: DeepLinkDestination, popUpTo: Boolean = false) {
    val navOptions = NavOptions.Builder().also {
        if (popUpTo) {
            // With inclusive set to true, the start destination of the graph is popped as well.
            it.setPopUpTo(graph.startDestinationId, true)
        }
    }.build()

    val deepLinkRequest = buildDeepLink(deepLinkDestination)
    // navigate throws when no destination matches the URI, so an unmatched link only produces a
    // log entry.
    try {
        navigate(deepLinkRequest, navOptions)
    } catch (exception: Exception) {
        AppLogger.i(exception.message)
    }
}

/**
 * A failed navigation, for example an action the current destination lacks, is logged and then
 * ignored.
 */
fun NavController.navigateSafe(navDirections: NavDirections) {
    try {
        navigate(navDirections)
    } catch (exception: Exception) {
        AppLogger.i(exception.message)
    }
}
