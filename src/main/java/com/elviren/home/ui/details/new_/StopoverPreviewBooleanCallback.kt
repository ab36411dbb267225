/*
 * Supplies a remembered boolean callback that ignores the selected value it receives.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun StopoverPreviewBooleanCallback(): (Boolean) -> Unit = remember {
    { selected -> }
}
