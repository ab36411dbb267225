/*
 * Closed set of three singleton states; a `when` over them needs no else branch.
 */
package com.elviren.basedomain.model.ridewizard

sealed class ParkingLocationState {
    object Available : ParkingLocationState()
    object DisabledFromCompany : ParkingLocationState()
    object Unavailable : ParkingLocationState()
}
