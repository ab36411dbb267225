/*
 * Builds the display model for another user's profile from the domain ForeignProfile. Personal
 * fields are copied straight across, and the company fields come from the profile's
 * foreignCompany. The blocked-entry ID and company-visibility flag come from the caller and are
 * passed through unchanged.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.ForeignProfile

/**
 * Transforms [ForeignProfile] domain model to [ForeignProfileInfoUI] UI model.
 */
fun ForeignProfile.toForeignProfileInfoUI(
    blockedEntryId: String,
    shouldCompanyBeVisible: Boolean,
): ForeignProfileInfoUI {
    // The company is read once, so every company field below comes from the same value.
    val foreignCompanyDomainPrivate = this.foreignCompany
    // The nickname is always empty here. companyInfo is never null from this mapper, even though
    // the model type allows null.
    return ForeignProfileInfoUI(
        id = this.id,
        name = NameUI(
            firstName = this.firstName,
            lastName = this.lastName,
            nickName = "",
        ),
        company = foreignCompanyDomainPrivate.companyName,
        profilePictureUrl = this.picture,
        aboutText = this.profileText,
        allergiesText = this.allergiesText,
        isSmoker = this.isSmoker,
        isVerified = this.isVerified,
        companyInfo = CompanyPictureAndSiteUI(
            base64Image = foreignCompanyDomainPrivate.companyImage,
            companyName = foreignCompanyDomainPrivate.companyName,
            siteName = foreignCompanyDomainPrivate.companyName,
        ),
        shouldCompanyBeVisible = shouldCompanyBeVisible,
        blockedEntryId = blockedEntryId,
        telephoneNumber = this.phoneNumber,
    )
}
