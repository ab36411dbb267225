/*
 * Composable that shows the first-option discount label as text, styled by styleMediumRegular, for
 * use as a content slot.
 */
package com.elviren.baseui.views.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Composable
internal fun SixtShareViewsLambda1() {
    Text(
        text = stringResource(R.string.sixt_discount_lbl_first_option),
        style = styleMediumRegular()
    )
}
