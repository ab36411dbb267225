/*
 * Click callback that forwards a passengers tap to MatchedViewModel.onPassengersClicked.
 */
package com.elviren.home.ui.details.new_

internal class CarouselPassengersClicked(
    private val viewModel: MatchedViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.onPassengersClicked()
}
