/*
 * Exposes the view model's toCorrectRideType member extension as a plain function, running it with
 * the view model as receiver.
 */
package com.elviren.home.ui.home

import com.elviren.home.ui.home.adapter.HomeItem
import com.elviren.home.ui.home.model.HomeRideUI

internal class HomeRideItemMapper(private val viewModel: HomeViewModel) : (HomeRideUI) -> HomeItem {

    override fun invoke(homeRide: HomeRideUI) =
        viewModel.run { homeRide.toCorrectRideType() }

}
