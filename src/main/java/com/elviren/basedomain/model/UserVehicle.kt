/*
 * Links a Vehicle to its EngineType and a flag for whether it is the default.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Vehicle

data class UserVehicle(
    val vehicle: Vehicle,
    val engineType: EngineType,
    val isDefault: Boolean
)
