/*
 * Supplies a remembered string callback that ignores its argument and does nothing.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun PickupDropoffPreviewStringCallback(): (String) -> Unit = remember {
    { string -> }
}
