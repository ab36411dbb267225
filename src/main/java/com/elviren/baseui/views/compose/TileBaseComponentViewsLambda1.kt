/*
 * Composable that passes the bus icon, a fixed label and the grey6 background to TileHeader.
 */
package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable
import com.elviren.base_ui.R

@Composable
internal fun TileBaseComponentViewsLambda1() {
    TileHeader(
        icon = R.drawable.icon_bus,
        text = "Busfahrt",
        backgroundColor = R.color.grey6
    )
}
