/*
 * Holds one user from a ride search response; company, firstName and lastName are required, and
 * the other fields may be null.
 */
package com.elviren.basedata.remote.model

data class RideSearchUserRemote(
    val company: CompanyRemote,
    val firstName: String,
    val imageURL: String? = null,
    val lastName: String,
    val userId: String?,
    val profileText: String?,
    val allergies: String?,
    val isSmoker: Boolean?,
    val phoneNumberVerified: Boolean?,
    val gamification: GamificationForeignUserRemote? = null
)
