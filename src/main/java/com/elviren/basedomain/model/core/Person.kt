package com.elviren.basedomain.model.core

/**
 * Represents a Domain Model of a Person
 */
data class Person(
    val id: String,
    val name: Name,
    val companyName: String,
    val companyId: String,
    val profilePictureUrl: String,
    val gender: Gender,
    val telephoneNumber: String,
    val isFreeUser: Boolean,
    val isSmoker: Boolean?,
    val isVerified: Boolean,
    val profileText: String,
    val allergies: String
)
