/*
 * Renders the maximum-detour caption as a composable label, styled with styleMediumRegular and
 * resolved from base_ui resources when it composes.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val DetourLabel: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.maximum_detour), style = styleMediumRegular())
        }
