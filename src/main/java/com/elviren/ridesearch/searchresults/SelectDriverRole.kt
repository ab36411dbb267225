/*
 * Click handler that stores index 2 in the shared selection state, which DriverTabLabel
 * highlights, then reports Role.Driver to the callback.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.runtime.MutableState
import com.elviren.basedomain.model.core.Role

private class SelectDriverRole(
    private val onRoleSelected: (Role) -> Unit,
    private val selectedTabIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.value = 2
        onRoleSelected(Role.Driver)
    }
}
