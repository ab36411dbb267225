/*
 * Flat profile-screen form of one user vehicle, with engine type and default flag.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.EngineType

data class UserVehicleUI(
    val id: String,
    val image: String,
    val numPlate: String,
    val color: String,
    val model: String,
    val seatCount: Int,
    val engineType: EngineType,
    val isDefault: Boolean
)
