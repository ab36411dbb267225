/*
 * Composable that passes the flag icon, the localized arrival text and the shared grey6 background
 * to TileHeader.
 */
package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Composable
internal fun TileViewsLambda2() {
    TileHeader(
        icon = R.drawable.icon_flag_1,
        text = stringResource(R.string.arrival),
        backgroundColor = R.color.grey6
    )
}
