/*
 * Moshi model of a car record in which only description may be null and freeSeats is text.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarEntityResponse(
    val type: String,
    val id: String,
    val description: String?,
    val licensePlate: String,
    val freeSeats: String,
    val imageURL: String
)
