package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.elviren.base_ui.R
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.StreetAddress

// Lays out one stopover by handing its parts and colours to Body.
@Composable
fun Stopover(
    modifier: Modifier = Modifier,
    time: String,
    streetAddress: StreetAddress,
    comment: String,
    onPersonSelected: (String) -> Unit,
    pickUp: List<Occupant.Passenger>?,
    dropOff: List<PassengerWithCost>?,
    isExpanded: Boolean,
    onExpandToggle: (Boolean) -> Unit,
    onNavigate: () -> Unit
) {
    val grey100Color = colorResource(R.color.grey100)
    val grey6Color = colorResource(R.color.grey6)
    // Arguments are positional, so their order must match Body's parameter list. grey6Color and
    // grey100Color share a type, so swapping them still compiles but swaps the colours. The empty
    // lambdas are no-op callbacks.
    Body(
        dropOff,
        pickUp,
        isExpanded,
        onExpandToggle,
        modifier,
        { },
        grey6Color,
        grey100Color,
        null,
        null,
        time,
        streetAddress,
        comment,
        onNavigate,
        onPersonSelected,
        { }
    )
}
