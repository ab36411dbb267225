/*
 * Supplies a composable label for callers to invoke like a function, showing the base_ui
 * additional-info string in the medium regular text style.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("ktlint:standard:function-naming")
internal val AutoMatchingLabel: @Composable () -> Unit
    get() =
        @Composable {
            Text(
                text = stringResource(id = R.string.wizard_om_additional_info_txt),
                style = styleMediumRegular(),
            )
        }
