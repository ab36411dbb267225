/*
 * Draws the base_ui no string in medium regular style; FindRideLabel5 renders identical text, so
 * both change together with that resource.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val FindRideLabel3: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.no), style = styleMediumRegular())
        }
