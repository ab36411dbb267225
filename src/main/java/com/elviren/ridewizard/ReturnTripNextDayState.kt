/*
 * Either available with a checked flag, or unavailable without one.
 */
package com.elviren.ridewizard

sealed class ReturnTripNextDayState {
    data class Available(val isChecked: Boolean) :
        ReturnTripNextDayState()

    data object Unavailable :
        ReturnTripNextDayState()
}
