/*
 * Names the return-trip wizard page to go to next, with one object per possible target.
 */
package com.elviren.basedomain.usecase.ridewizard

sealed class NavigateNextReturnTrip {
    object Vehicle : NavigateNextReturnTrip()
    object Stopovers : NavigateNextReturnTrip()
    object SingleTripDate : NavigateNextReturnTrip()
    object RecurringDate : NavigateNextReturnTrip()
    object AdditionalInfo : NavigateNextReturnTrip()
}
