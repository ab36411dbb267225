/*
 * Draws the label for tab index 1 of the shared selection state, in the accent colour while that
 * tab is selected and grey100 otherwise.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.styleMediumMedium

private class PassengerTabLabel(private val selectedTabIndex: MutableState<Int>) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val stringResource = stringResource(id = R.string.ride_search_tab_passenger_lbl)
        // Reading the MutableState here makes the label recompose whenever the index changes; 1 is
        // the value SelectPassengerRole writes, so clicking that tab turns this label accent.
        val textColor = if (selectedTabIndex.value == 1) {
            accentColorOrDefault()
        } else {
            colorResource(id = R.color.grey100)
        }
        Text(stringResource, style = styleMediumMedium(textColor))
    }
}
