/*
 * Renders the abbreviated okay label as text in a Row, styled by styleMediumMedium with the accent
 * colour.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Suppress("FunctionNaming")
internal class DateDialogOkButton(private val accentColor: Color) {

    /**
     * Always uses the full accent colour; unlike the time dialog's okay label, it has no dimmed
     * state.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            stringResource(R.string.okay_abbreviated),
            style = styleMediumMedium(accentColor)
        )
    }
}
