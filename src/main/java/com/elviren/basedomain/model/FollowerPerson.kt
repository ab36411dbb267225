/*
 * Mirrors FollowedPerson field for field but is a distinct type, so the two are not
 * interchangeable.
 */
package com.elviren.basedomain.model

data class FollowerPerson(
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
