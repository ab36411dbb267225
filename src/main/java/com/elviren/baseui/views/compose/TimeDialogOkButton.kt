/*
 * Renders the abbreviated okay label as text in a Row, dimming it when isOkEnabled is false.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Suppress("FunctionNaming")
internal class TimeDialogOkButton(private val isOkEnabled: Boolean, private val accentColor: Color) {
    @Composable
    fun RowScope.Content() {
        Text(
            stringResource(R.string.okay_abbreviated),
            style = styleMediumMedium(if (isOkEnabled) accentColor else accentColor.copy(.5f))
        )
    }
}
