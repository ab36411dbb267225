/*
 * Wraps any zero-argument lambda so that invoking this object calls it.
 */
package com.elviren.home.ui.details.new_

internal class MapViewClickAction(
    private val onMapClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onMapClicked()
}
