/*
 * Click callback that forwards a driver tap to MatchedViewModel.onDriverClicked.
 */
package com.elviren.home.ui.details.new_

internal class CarouselDriverClicked(
    private val viewModel: MatchedViewModel
) : () -> Unit {

    override fun invoke() = viewModel.onDriverClicked()
}
