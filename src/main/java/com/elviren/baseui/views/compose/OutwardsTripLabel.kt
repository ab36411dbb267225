/*
 * Shows the outwards-trip share text, called from a composable as OutwardsTripLabel().
 */
package com.elviren.baseui.views.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

object OutwardsTripLabel {
    @Composable
    operator fun invoke() {
        // The string is resolved during composition, so it follows the current locale.
        Text(stringResource(R.string.share_outwards_trip), style = styleMediumRegular())
    }
}
