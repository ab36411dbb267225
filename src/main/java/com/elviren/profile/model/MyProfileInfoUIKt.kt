/*
 * Builds the profile display model from a domain Profile: person fields are copied, while level,
 * statistic and company info go through their own mappers.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.Profile

/**
 * A null level or statistic yields a null field rather than an empty one.
 */
fun Profile.toMyProfileInfoUI(): MyProfileInfoUI {
    return MyProfileInfoUI(
        name = this.person.name,
        company = this.person.companyName,
        profilePictureUrl = this.person.profilePictureUrl,
        aboutText = this.person.profileText,
        allergiesText = this.person.allergies,
        isSmoker = this.person.isSmoker,
        isVerified = this.person.isVerified,
        levelUI = this.level?.toLevelUI(),
        gamification = this.profileGamificationData,
        statisticUI = this.statistic?.toStatisticUI(),
        companySiteInfoUI = this.companyInfo.fromDomainModel()
    )
}
