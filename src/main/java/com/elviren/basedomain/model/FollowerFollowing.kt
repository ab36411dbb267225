/*
 * Holds followed and follower lists, kept as two distinct element types.
 */
package com.elviren.basedomain.model

data class FollowerFollowing(
    val followedUsers: List<FollowedPerson>,
    val followerUsers: List<FollowerPerson>,
)
