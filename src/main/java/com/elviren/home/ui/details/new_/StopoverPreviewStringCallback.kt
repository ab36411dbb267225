/*
 * Supplies a remembered string callback that ignores the pickup value passed in.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun StopoverPreviewStringCallback(): (String) -> Unit = remember {
    { pickup -> }
}
