/*
 * Carries another user's profile as read from the remote side; nearly every field may be null, and
 * the toPerson extension maps it to a domain Person.
 */
package com.elviren.basedata.remote.model

data class ForeignUserRemote(

    val companyLogo2URL: String?,
    val companyLogoURL: String?,
    val companyName: String?,
    val cost: CostRemote?,
    val firstName: String,
    val gender: String?,
    val imageURL: String? = null,
    val lastName: String,
    val phoneNumber: String? = "",
    val userId: String?,
    val profileText: String?,
    val allergies: String?,
    val isSmoker: Boolean?,
    val phoneNumberVerified: Boolean?,
    val site: SiteRemote? = null
)
