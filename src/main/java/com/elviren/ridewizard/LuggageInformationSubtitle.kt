/*
 * Shows the luggage information subtitle in a composable lambda, using the grey80 color and the
 * medium regular style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * The string, color and style are all resolved during composition, so they follow the current
 * configuration.
 */
internal val luggageInformationSubtitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.wizard_luggage_information_subtitle),
        color = colorResource(R.color.grey80),
        style = styleMediumRegular(),
    )
}
