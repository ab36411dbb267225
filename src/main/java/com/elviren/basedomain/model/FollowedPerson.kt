/*
 * Immutable data holder for one followed user, embedding a ForeignCompany; only isSmoker may be
 * null, isVerified cannot.
 */
package com.elviren.basedomain.model

data class FollowedPerson(
    val id: String,
    val firstName: String,
    val lastName: String,
    val company: ForeignCompany,
    val image: String,
    val phoneNumber: String,
    val profileText: String,
    val allergiesText: String,
    val isSmoker: Boolean?,
    val isVerified: Boolean,
)
