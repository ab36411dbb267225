/*
 * Flat bundle of the company picture, company name and site name, all as strings.
 */
package com.elviren.basedomain.model

data class CompanyPictureAndChosenSite(
    val picture: String,
    val companyName: String,
    val siteName: String,
)
