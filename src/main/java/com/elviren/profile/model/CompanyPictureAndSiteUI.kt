/*
 * Stable Compose display data pairing a company image string with company and site names.
 */
package com.elviren.profile.model

import androidx.compose.runtime.Stable

@Stable
data class CompanyPictureAndSiteUI(
    val base64Image: String,
    val companyName: String,
    val siteName: String,
)
