/*
 * Bundles a ride's edit and delete choices with its duplicate option and sharing data as a plain
 * immutable value, with no logic of its own.
 */
package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption
import com.elviren.basedomain.model.ridedetails.AvailableEditOption
import com.elviren.basedomain.model.ridedetails.DuplicateOption
import com.elviren.basedomain.usecase.ridewizard.RideShareData

data class EditDeleteOptions(
    val editOptions: List<AvailableEditOption>,
    val deleteOptions: List<AvailableDeleteOption>,
    val duplicateOption: DuplicateOption,
    val shareRideShareData: RideShareData
)
