/*
 * Composable label with the women-only trip string in medium regular style; each read of the
 * getter builds a new lambda.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val LadiesOnlyLabel: @Composable () -> Unit
    get() =
        @Composable {
            // Uses the women_only_trip resource, whatever the property name says.
            Text(text = stringResource(id = R.string.women_only_trip), style = styleMediumRegular())
        }
