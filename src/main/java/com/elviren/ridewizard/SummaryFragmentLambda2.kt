package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val RequestCarRideLabel1: @Composable () -> Unit
    get() =
        @Composable {
            // Same text as RentalVehicleLabel; both read rent_or_carsharing_vehicle, so one string
            // edit changes both.
            Text(text = stringResource(id = R.string.rent_or_carsharing_vehicle), style = styleMediumRegular())
        }
