/*
 * Provides a composable label that, when invoked inside a composition, draws the base_ui
 * rent_or_carsharing_vehicle string in the medium regular text style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val RentalVehicleLabel: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.rent_or_carsharing_vehicle), style = styleMediumRegular())
        }
