/*
 * Models each kind of row a stopover list can show as one sealed hierarchy, so an exhaustive when
 * must handle start, end, stopovers, dividers, spacing and the add button.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.model.AddressWithLocation

sealed class StopoverViewItem {
    data object Space : StopoverViewItem()
    data class Start(val addressWithLocation: AddressWithLocation) : StopoverViewItem()
    data object StartLongDivider : StopoverViewItem()
    data object Divider : StopoverViewItem()
    data object EndLongDivider : StopoverViewItem()
    /**
     * Unlike Start and End, each stopover also carries a position and a label next to its address.
     */
    data class Stopover(
        val position: Int,
        val label: String,
        val addressWithLocation: AddressWithLocation
    ) : StopoverViewItem()

    data object AddButton : StopoverViewItem()
    data class End(val addressWithLocation: AddressWithLocation) : StopoverViewItem()

}
