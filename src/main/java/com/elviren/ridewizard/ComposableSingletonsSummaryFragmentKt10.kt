/*
 * Defines a top-level composable lambda that shows the localized no string as Text in
 * styleMediumRegular. It is created once and reused by every caller.
 */
package com.elviren.ridewizard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "unused")
internal val ComposableSingletonsSummaryFragmentKt10: (@Composable () -> Unit) = {
    Text(text = stringResource(R.string.no), style = styleMediumRegular())
}
