package com.elviren.navigation

/**
 * A deep link together with the route built from its parameters.
 */
sealed class PendingDeepLink(val route: String) {
    data class Chat(val chatGroupId: String) : PendingDeepLink(
        "twogo://external/chat?chatGroupId=$chatGroupId"
    )

    data class RideFromPush(val intentId: String, val action: String) : PendingDeepLink(
        "twogo://external/rideIntent?intentId=$intentId&action=$action"
    )
}
