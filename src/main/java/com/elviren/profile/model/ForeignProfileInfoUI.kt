/*
 * Compose display model for another user's profile. It has nullable company info and smoker
 * status, plus a separate company-visibility flag and a blocked-entry ID.
 */
package com.elviren.profile.model

import androidx.compose.runtime.Stable

@Stable
data class ForeignProfileInfoUI(
    val id: String,
    val name: NameUI,
    val company: String,
    val profilePictureUrl: String,
    val aboutText: String,
    val allergiesText: String,
    val isSmoker: Boolean?,
    val isVerified: Boolean,
    val companyInfo: CompanyPictureAndSiteUI?,
    val shouldCompanyBeVisible: Boolean,
    val blockedEntryId: String,
    val telephoneNumber: String,
)
