/*
 * Bundles gamification data with follower and following data into one immutable value.
 */
package com.elviren.basedomain.model

data class GamificationDataWithFollowage(
    val gamificationData: ProfileGamificationData,
    val followerFollowing: FollowerFollowing
)
