/*
 * Vehicle fields for a preview; not a data class, so equality is by reference.
 */
package com.elviren.profile.model

class VehiclePreviewUI(
    val id: String,
    val brand: String,
    val plateNum: String,
    val imageUrl: String,
    val seatCount: Int,
    val color: String
)
