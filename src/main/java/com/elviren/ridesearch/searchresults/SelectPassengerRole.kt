/*
 * Click handler that stores index 1 in the shared selection state, which PassengerTabLabel
 * highlights, then reports Role.Passenger to the callback.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.runtime.MutableState
import com.elviren.basedomain.model.core.Role

private class SelectPassengerRole(
    private val onRoleSelected: (Role) -> Unit,
    private val selectedTabIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.value = 1
        onRoleSelected(Role.Passenger)
    }
}
