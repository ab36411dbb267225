/*
 * Provides the label for requesting a pool vehicle: a composable lambda that draws one Text from
 * the base_ui request_pool_vehicle string.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val PoolVehicleLabel: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.request_pool_vehicle), style = styleMediumRegular())
        }
