/*
 * Composable that passes the location-pin icon, the localized trip-start text and the grey6
 * background to TileHeader.
 */
package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Composable
internal fun TileViewsLambda1() {
    TileHeader(
        icon = R.drawable.icon_location_pin,
        text = stringResource(R.string.trip_start),
        backgroundColor = R.color.grey6
    )
}
