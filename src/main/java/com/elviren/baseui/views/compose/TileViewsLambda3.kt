/*
 * Composable that passes the stopover icon, the localized in-between-stop text and the same grey6
 * background to TileHeader.
 */
package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Composable
internal fun TileViewsLambda3() {
    TileHeader(
        icon = R.drawable.icon_stopover,
        text = stringResource(R.string.inbetween_stop),
        backgroundColor = R.color.grey6
    )
}
