package com.elviren.basedomain.model.core

/**
 * Represents the Domain Model of a Site
 */
data class Site(
    val companyId: String,
    val siteId: String,
    val siteName: String,
    val companyName: String,
    val location: String,
    val isShy: Boolean,
)
