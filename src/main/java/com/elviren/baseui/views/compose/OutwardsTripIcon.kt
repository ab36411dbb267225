/*
 * Draws the right-arrow circle icon; the invoke operator lets a composable call it as
 * OutwardsTripIcon().
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object OutwardsTripIcon {
    @Composable
    operator fun invoke() {
        // Its accessibility text is the same string OutwardsTripLabel shows on screen.
        Image(
            painter = painterResource(id = R.drawable.icon_circle_arrow_right),
            contentDescription = stringResource(R.string.share_outwards_trip)
        )
    }
}
