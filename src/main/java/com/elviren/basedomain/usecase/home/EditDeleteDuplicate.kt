/*
 * Immutable holder that bundles the edit, delete and duplicate options available for a ride, with
 * no logic of its own.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.model.ridedetails.AvailableDeleteOption
import com.elviren.basedomain.model.ridedetails.AvailableEditOption
import com.elviren.basedomain.model.ridedetails.DuplicateOption

class EditDeleteDuplicate(
    val editOption: List<AvailableEditOption>,
    val deleteOptions: List<AvailableDeleteOption>,
    val duplicateOption: DuplicateOption
)
