/*
 * Describes one suggested site, with its company's name and picture, and an address that may be
 * null.
 */
package com.elviren.basedomain.model

data class SuggestedSite(
    val companyId: String,
    val siteId: String,
    val siteName: String,
    val companyName: String,
    val companyPicture: String,
    val address: String?
)
