/*
 * Draws the two-way circle icon; the invoke operator lets a composable call it as BothLegsIcon().
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object BothLegsIcon {
    @Composable
    operator fun invoke() {
        // Its accessibility text is the same string BothLegsLabel shows on screen.
        Image(
            painter = painterResource(id = R.drawable.icon_circle_both_directions),
            contentDescription = stringResource(R.string.share_both_legs)
        )
    }
}
