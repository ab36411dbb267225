package com.elviren.baseui.common.searchnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R

/**
 * Renders PinView for two loaded addresses and for the loading state, stacked in one column.
 */
@Composable
private fun PinViewPreview() {
    Column(modifier = Modifier.background(colorResource(R.color.white))) {
        PinView(z = true, state = PickerState.Loaded(addressWithLocationPreview2()), i = R.drawable.icon_location_pin)
        PinView(z = false, state = PickerState.Loaded(addressWithLocationPreview()), i = R.drawable.icon_location_pin)
        // The two 10 dp spacers leave a 20 dp gap before the loading case.
        Spacer(modifier = Modifier.height(10.dp))
        Spacer(modifier = Modifier.height(10.dp))
        PinView(z = true, state = PickerState.Loading, i = R.drawable.icon_location_pin)
    }
}
