/*
 * Zero-argument callback that forwards each call to MatchedViewModel.onGoClicked.
 */
package com.elviren.home.ui.details.new_

internal class GoClickedAction(private val receiver: MatchedViewModel) : () -> Unit {
    override fun invoke() = receiver.onGoClicked()
}
