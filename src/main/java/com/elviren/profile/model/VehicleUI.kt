/*
 * Vehicle preview fields, plus whether this is the user's default vehicle.
 */
package com.elviren.profile.model

class VehicleUI(
    val id: String,
    val brand: String,
    val plateNum: String,
    val imageUrl: String,
    val seatCount: Int,
    val color: String,
    val isDefault: Boolean,
)
