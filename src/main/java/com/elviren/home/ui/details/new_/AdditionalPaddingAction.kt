/*
 * Stores the pixel height of the laid-out node into the shared MutableIntState every time it is
 * invoked with LayoutCoordinates.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class AdditionalPaddingAction(
    private val additionalPadding: MutableIntState
) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        additionalPadding.intValue = it.size.height
    }
}
