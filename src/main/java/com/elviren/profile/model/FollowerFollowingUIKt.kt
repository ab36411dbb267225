package com.elviren.profile.model

import com.elviren.basedomain.model.FollowerFollowing

/**
 * Transforms [FollowerFollowing] domain model to [FollowerFollowingUI] UI model.
 */
fun FollowerFollowing.toFollowerFollowingUI(): FollowerFollowingUI = FollowerFollowingUI(
    followers = this.followerUsers.size,
    following = this.followedUsers.size,
)
