/*
 * Builds a preview from a domain vehicle, taking brand from its description and the image URL from
 * image.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.core.Vehicle

fun Vehicle.toVehiclePreviewUI(): VehiclePreviewUI =
    VehiclePreviewUI(
        id = id,
        brand = description,
        plateNum = licensePlate,
        seatCount = seatsCount,
        imageUrl = image,
        color = color
    )
