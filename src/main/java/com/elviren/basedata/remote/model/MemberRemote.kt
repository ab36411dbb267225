/*
 * Holds a member's JSON fields; only firstName, lastName and name are required, and imageURL
 * defaults to null when not passed.
 */
package com.elviren.basedata.remote.model

data class MemberRemote(
    val blocked: Boolean?,
    val company: CompanyRemote?,
    val firstName: String,
    val imageURL: String? = null,
    val lastName: String,
    val name: String,
    val phoneNumber: String?,
    val userId: String?,
    val profileText: String?,
    val allergies: String?,
    val isSmoker: Boolean?,
    val phoneNumberVerified: Boolean?
)
