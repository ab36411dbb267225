/*
 * Gathers what the profile view shows in one value; level and statistic may be absent, and smoker
 * status may be unknown.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.core.Name

data class MyProfileInfoUI(
    val name: Name,
    val company: String,
    val profilePictureUrl: String,
    val aboutText: String,
    val allergiesText: String,
    val isSmoker: Boolean?,
    val isVerified: Boolean,
    val levelUI: LevelUI?,
    val gamification: ProfileGamificationData,
    val statisticUI: StatisticUI?,
    val companySiteInfoUI: CompanyPictureAndSiteUI
)
