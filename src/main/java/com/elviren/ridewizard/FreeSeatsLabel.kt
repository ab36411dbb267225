/*
 * Shows the free-seats caption as a composable label whose getter hands callers a lambda that
 * draws one medium regular Text.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val FreeSeatsLabel: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.free_seats_lbl), style = styleMediumRegular())
        }
