/*
 * Builds a click action that passes the passenger's person id to onClick; it is rebuilt only when
 * onClick or the passenger changes.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elviren.basedomain.model.core.Occupant

@Composable
private fun PickupViewPassengerClick(
    onClick: (String) -> Unit,
    passenger: Occupant.Passenger,
): () -> Unit {
    return remember(onClick, passenger) { { onClick(passenger.person.id) } }
}
