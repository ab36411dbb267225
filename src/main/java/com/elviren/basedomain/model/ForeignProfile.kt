/*
 * Immutable profile data with name, picture, phone, company and texts; isSmoker is nullable, so it
 * may be unknown.
 */
package com.elviren.basedomain.model

data class ForeignProfile(
    val id: String,
    val firstName: String,
    val lastName: String,
    val picture: String,
    val phoneNumber: String,
    val foreignCompany: ForeignCompany,
    val profileText: String,
    val allergiesText: String,
    val isSmoker: Boolean?,
    val isVerified: Boolean,
)
