/*
 * Zero-argument callback that forwards each call to MatchedViewModel.onRatingsClicked.
 */
package com.elviren.home.ui.details.new_

internal class RatingsClickedAction(private val receiver: MatchedViewModel) : () -> Unit {
    override fun invoke() = receiver.onRatingsClicked()
}
