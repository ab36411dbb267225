/*
 * Click handler that stores index 0 in the shared selection state, which BothTabLabel highlights,
 * then reports Role.DriverOrPassenger to the supplied callback.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.runtime.MutableState
import com.elviren.basedomain.model.core.Role

private class SelectDriverOrPassengerRole(
    private val onRoleSelected: (Role) -> Unit,
    private val selectedTabIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.value = 0
        onRoleSelected(Role.DriverOrPassenger)
    }
}
