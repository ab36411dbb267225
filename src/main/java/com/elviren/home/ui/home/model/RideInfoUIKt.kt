/*
 * Converts domain ride info positionally, so argument order must match the constructor.
 */
package com.elviren.home.ui.home.model

import com.elviren.basedomain.model.RideInfo

internal fun RideInfo.toRideInfoUI() = RideInfoUI(carPlate, meetingPoint)
