/*
 * Holds a composable label, reached through a property getter, that shows the no string with the
 * same resource and style FindRideLabel3 uses.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val FindRideLabel5: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.no), style = styleMediumRegular())
        }
