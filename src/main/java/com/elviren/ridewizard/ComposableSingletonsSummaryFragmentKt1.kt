/*
 * Defines a top-level composable lambda that shows the wizard_overlap_error string as Text in
 * styleBigRegular. Because it is a top-level val, it is created once and shared.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
internal val ComposableSingletonsSummaryFragmentKt1: (@Composable () -> Unit) = {
    Text(text = stringResource(R.string.wizard_overlap_error), style = styleBigRegular())
}
