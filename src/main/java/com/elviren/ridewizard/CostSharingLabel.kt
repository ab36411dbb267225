/*
 * Gives the wizard a composable label, held in a property, that shows the cost-sharing string from
 * base_ui resources.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val CostSharingLabel: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.cost_sharing), style = styleMediumRegular())
        }
