/*
 * Holds a composable lambda that shows the localized "no" string in the medium-medium style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumMedium

/**
 * No color or padding is passed, so Text falls back to its defaults for both.
 */
internal val returnTripNoLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.no),
        style = styleMediumMedium(),
    )
}
