/*
 * Supplies a remembered no-op action that stays the same across recompositions.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun StopoverBodyPreviewAction2(): () -> Unit = remember {
    { }
}
