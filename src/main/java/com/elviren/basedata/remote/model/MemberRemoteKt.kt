@file:JvmName("MemberRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.FollowedPerson
import com.elviren.basedomain.model.FollowerPerson
import com.elviren.basedomain.model.ForeignCompany
import com.elviren.basedomain.usecase.profile.FollowSuggestion

/**
 * Missing strings become empty, and a missing company becomes ForeignCompany("", ""); isSmoker
 * stays nullable while phoneNumberVerified falls back to false.
 */
fun MemberRemote.toFollowedPerson() = FollowedPerson(
    userId = userId ?: "",
    firstName = firstName,
    lastName = lastName,
    company = company?.toForeignCompany() ?: ForeignCompany("", ""),
    imageUrl = imageURL ?: "",
    phoneNumber = phoneNumber ?: "",
    profileText = profileText ?: "",
    allergies = allergies ?: "",
    isSmoker = isSmoker,
    phoneNumberVerified = phoneNumberVerified ?: false
)

/**
 * Uses the same defaults as toFollowedPerson.
 */
fun MemberRemote.toFollowerPerson() = FollowerPerson(
    userId = userId ?: "",
    firstName = firstName,
    lastName = lastName,
    company = company?.toForeignCompany() ?: ForeignCompany("", ""),
    imageUrl = imageURL ?: "",
    phoneNumber = phoneNumber ?: "",
    profileText = profileText ?: "",
    allergies = allergies ?: "",
    isSmoker = isSmoker,
    phoneNumberVerified = phoneNumberVerified ?: false
)

/**
 * The name field is unused; companyName is empty when company is null.
 */
fun MemberRemote.toFollowSuggestion() = FollowSuggestion(
    userId = userId ?: "",
    firstName = firstName,
    lastName = lastName,
    companyName = company?.name ?: "",
    imageURL = imageURL ?: ""
)
