package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

/**
 * Intermediate-stop header: stopover icon, grey6 color, and a title that follows the locale.
 */
@Composable
internal fun TileViewsLambda3() {
    TileHeader(
        prefixIcon = R.drawable.icon_stopover,
        title = stringResource(R.string.inbetween_stop),
        color = R.color.grey6
    )
}
