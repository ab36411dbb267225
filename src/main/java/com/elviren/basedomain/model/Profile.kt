/*
 * Groups a person with gamification data, a nullable level and statistic, and company picture and
 * site info.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Person

data class Profile(
    val person: Person,
    val profileGamificationData: ProfileGamificationData,
    val level: Level?,
    val statistic: Statistic?,
    val companyInfo: CompanyPictureAndChosenSite,
)
