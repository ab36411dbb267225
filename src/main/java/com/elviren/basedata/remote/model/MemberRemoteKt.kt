/*
 * Converts a MemberRemote into three domain types, replacing each missing optional value with a
 * fallback. A missing userId, imageURL, phoneNumber, profileText or allergies value becomes an
 * empty string, and a missing company becomes a ForeignCompany built from two empty strings. A
 * null phoneNumberVerified becomes false, while isSmoker stays nullable. The follow suggestion
 * keeps only the id, the two names, the company name and the image.
 */
@file:JvmName("MemberRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.FollowedPerson
import com.elviren.basedomain.model.FollowerPerson
import com.elviren.basedomain.model.ForeignCompany
import com.elviren.basedomain.usecase.profile.FollowSuggestion

fun MemberRemote.toFollowedPerson() = FollowedPerson(
    id = userId ?: "",
    firstName = firstName,
    lastName = lastName,
    company = company?.toForeignCompany() ?: ForeignCompany("", ""),
    image = imageURL ?: "",
    phoneNumber = phoneNumber ?: "",
    profileText = profileText ?: "",
    allergiesText = allergies ?: "",
    isSmoker = isSmoker,
    isVerified = phoneNumberVerified ?: false
)

fun MemberRemote.toFollowerPerson() = FollowerPerson(
    id = userId ?: "",
    firstName = firstName,
    lastName = lastName,
    company = company?.toForeignCompany() ?: ForeignCompany("", ""),
    image = imageURL ?: "",
    phoneNumber = phoneNumber ?: "",
    profileText = profileText ?: "",
    allergiesText = allergies ?: "",
    isSmoker = isSmoker,
    isVerified = phoneNumberVerified ?: false
)

fun MemberRemote.toFollowSuggestion() = FollowSuggestion(
    id = userId ?: "",
    firstName = firstName,
    lastName = lastName,
    company = company?.name ?: "",
    image = imageURL ?: ""
)
