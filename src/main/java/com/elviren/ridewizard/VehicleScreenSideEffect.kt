/*
 * Closed set of two singleton side effects, so a when over them can be exhaustive.
 */
package com.elviren.ridewizard

sealed class VehicleScreenSideEffect {

    data object ShowReturnTripDialog: VehicleScreenSideEffect()

    data object ShowRoleDialog: VehicleScreenSideEffect()
}
