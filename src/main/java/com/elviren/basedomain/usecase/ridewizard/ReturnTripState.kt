/*
 * Marks whether the ride wizard's return trip is on or off.
 */
package com.elviren.basedomain.usecase.ridewizard

sealed class ReturnTripState {
    data object Disabled : ReturnTripState()
    data object Enabled : ReturnTripState()
}
