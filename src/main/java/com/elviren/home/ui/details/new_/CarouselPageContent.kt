/*
 * Renders one page of a three-page carousel for a matched car ride: passengers on page 0, the
 * driver on page 1 and the vehicle on page 2. Each page wraps its row in
 * fragment.backgroundModifier with a click callback that calls the fragment's view model. The left
 * and right slots are built from the small callable classes in this package, each created and
 * invoked in place. CarouselPageCount returns 3, which matches the three branches here.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.ridedetails.MatchedRide
import com.elviren.baseui.views.compose.PersonsRoleRowView
import com.elviren.baseui.views.compose.PersonsRowRoleView
import com.elviren.baseui.views.compose.VehiclePreviewRow

internal class CarouselPageContent(
    private val ride: MatchedRide.CarRide,
    private val fragment: MatchedFragment,
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // A page outside 0..2 matches no branch and draws nothing, so these branches must stay in
        // step with CarouselPageCount.
        when (page) {
            0 -> {
                val passengers = ride.passengers
                // The count is read once and given to both slots so they agree: with one
                // passenger, the left slot shows a single full row and the right slot receives
                // peopleCount 1.
                val passengersCount = passengers.size

                PersonsRoleRowView(
                    modifier = fragment.backgroundModifier(
                        Modifier,
                        onClick = CarouselPassengersClicked(fragment.viewModel),
                    ),
                    left = {
                        CarouselPassengersContent(
                            count = passengersCount,
                            passengers = passengers,
                        )()
                    },
                    right = { CarouselPassengersRoles(count = passengersCount)() },
                )
            }

            1 -> {
                val driver = ride.driver.person

                PersonsRoleRowView(
                    modifier = fragment.backgroundModifier(
                        Modifier,
                        onClick = CarouselDriverClicked(fragment.viewModel),
                    ),
                    left = { CarouselDriverContent(driver = driver)() },
                    right = {
                        PersonsRowRoleView(
                            peopleCount = 1,
                            role = Role.Driver,
                        )
                    },
                )
            }

            2 -> VehiclePreviewRow(
                modifier = fragment.backgroundModifier(
                    Modifier,
                    onClick = CarouselVehicleClicked(fragment.viewModel),
                ),
                name = ride.vehicle.description,
                picture = ride.vehicle.image,
                licensePlate = ride.vehicle.licensePlate,
            )
        }
    }
}
