/*
 * Bundles a profile with its leaderboard state into one immutable value.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.Profile

data class ProfileWithLeaderboardAgreement(
    val profile: Profile,
    val leaderboardState: LeaderboardStateInProfile
)
