package com.elviren.baseui.views.compose

/**
 * Result of the share with followers flow
 */
sealed class ShareWithFollowersResult {
    data class OutwardsAndReturnIntent(val outwardsTripId: String, val returnTripId: String) : ShareWithFollowersResult()

    /**
     * Carries only the outward trip id, with no return trip.
     */
    data class Single( val outwardsTripId: String) : ShareWithFollowersResult()
}
