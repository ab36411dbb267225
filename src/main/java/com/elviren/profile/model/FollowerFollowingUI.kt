/*
 * Holds follower and following counts as plain integers for Compose display.
 */
package com.elviren.profile.model

import androidx.compose.runtime.Stable

@Stable
data class FollowerFollowingUI(
    val followers: Int,
    val following: Int,
)
