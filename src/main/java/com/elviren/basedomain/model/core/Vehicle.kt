/*
 * Holds read-only vehicle fields; as a data class, two instances with equal fields compare equal.
 */
package com.elviren.basedomain.model.core

data class Vehicle(
    val id: String,
    val description: String,
    val color: String,
    val image: String,
    val licensePlate: String,
    val seatsCount: Int
)
