package com.elviren.basedomain.usecase.ridewizard

/**
 * Unlike ReturnTripState, the enabled state is split by whether the trip recurs.
 */
sealed class ReturnTripState2 {
    object Disabled : ReturnTripState2()
    object EnabledWithRecurrence : ReturnTripState2()
    object EnabledWithoutRecurrence : ReturnTripState2()
}
