/*
 * Pairs a company profile picture URL with its associated site.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Site

data class CompanyProfilePictureAndSite(
    val pictureUrl: String,
    val site: Site,
)
