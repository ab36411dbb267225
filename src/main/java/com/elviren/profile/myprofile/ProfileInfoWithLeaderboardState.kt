/*
 * Pairs the profile UI model with its leaderboard state so both travel together as one value.
 */
package com.elviren.profile.myprofile

import com.elviren.basedomain.usecase.profile.LeaderboardStateInProfile
import com.elviren.profile.model.MyProfileInfoUI

data class ProfileInfoWithLeaderboardState(
    val myProfileInfoUI: MyProfileInfoUI,
    val leaderboardStateInProfile: LeaderboardStateInProfile
)
