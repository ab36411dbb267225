/*
 * Defines a top-level composable lambda that renders the own_vehicle string as Text in
 * styleMediumRegular. It is built once and shared wherever the label is needed.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
internal val OwnVehicleLabel: (@Composable () -> Unit) = {
    Text(
        text = stringResource(R.string.own_vehicle),
        style = styleMediumRegular()
    )
}
