/*
 * Holds a site's ids, names, location text and isShy flag for display.
 */
package com.elviren.profile.model

data class SiteUI(
    val companyId: String,
    val id: String,
    val siteName: String,
    val companyName: String,
    val location: String,
    val isShy: Boolean
)
