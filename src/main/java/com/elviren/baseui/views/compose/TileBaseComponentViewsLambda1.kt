package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable
import com.elviren.base_ui.R

/**
 * Bus header in grey6. The title is a fixed literal, so it reads the same in every locale.
 */
@Composable
internal fun TileBaseComponentViewsLambda1() {
    TileHeader(
        prefixIcon = R.drawable.icon_bus,
        title = "Busfahrt",
        color = R.color.grey6
    )
}
