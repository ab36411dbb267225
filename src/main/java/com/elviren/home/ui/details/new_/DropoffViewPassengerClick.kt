/*
 * Turns a String callback into a no-argument function that passes onClick the stored passenger's
 * person id each time it is called.
 */
package com.elviren.home.ui.details.new_

import com.elviren.basedomain.model.PassengerWithCost

private class DropoffViewPassengerClick(
    private val onClick: (String) -> Unit,
    private val passengerWithCost: PassengerWithCost
) : () -> Unit {
    override fun invoke() {
        onClick(passengerWithCost.passenger.person.id)
    }
}
