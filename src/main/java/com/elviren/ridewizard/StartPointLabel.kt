/*
 * Exposes the start-point caption as a composable lambda property; invoking it inside a
 * composition draws the base_ui start_point string in medium regular style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val StartPointLabel: @Composable () -> Unit
    get() =
        @Composable {
            Text(text = stringResource(id = R.string.start_point), style = styleMediumRegular())
        }
