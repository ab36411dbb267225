/*
 * Zero-argument callback that forwards each call to MatchedViewModel.onMapClicked.
 */
package com.elviren.home.ui.details.new_

internal class MapClickedAction(private val receiver: MatchedViewModel) : () -> Unit {
    override fun invoke() = receiver.onMapClicked()
}
