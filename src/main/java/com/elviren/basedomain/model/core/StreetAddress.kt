package com.elviren.basedomain.model.core

/**
 * Represents a Domain Model of a Street Address
 */
data class StreetAddress(
    val label: String,
    val street: String,
    val postCode: String,
    val city: String,
    val country: String,
    val houseNumber: String,
    val placeLabel: String
)
