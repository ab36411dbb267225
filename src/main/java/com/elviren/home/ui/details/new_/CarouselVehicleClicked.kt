/*
 * Click callback that forwards a vehicle tap to MatchedViewModel.onVehicleClicked.
 */
package com.elviren.home.ui.details.new_

internal class CarouselVehicleClicked(
    private val viewModel: MatchedViewModel,
) : () -> Unit {

    override fun invoke() = viewModel.onVehicleClicked()
}
