/*
 * Turns a tap at any position into a focus request on focusRequester; the tap offset is not used.
 */
package com.elviren.baseui.common.searchnew

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset

internal class FocusRequestOnTap(
    private val focusRequester: FocusRequester,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        focusRequester.requestFocus()
    }
}
