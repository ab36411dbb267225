/*
 * Shows the luggage information title in the big regular style, inside a composable lambda.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

/**
 * No color is passed, so Text falls back to the style's color or the current content color.
 */
internal val luggageInformationTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.wizard_luggage_information_title),
        style = styleBigRegular(),
    )
}
