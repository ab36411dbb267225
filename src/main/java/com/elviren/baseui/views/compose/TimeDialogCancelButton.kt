/*
 * Renders the cancel label for the time dialog as text in a Row, styled by styleMediumMedium with
 * the accent colour.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R

@Suppress("FunctionNaming")
internal class TimeDialogCancelButton(private val accentColor: Color) {
    /**
     * Being a RowScope extension, it can only be called inside a Row's content.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            stringResource(R.string.cancel),
            style = styleMediumMedium(accentColor)
        )
    }
}
