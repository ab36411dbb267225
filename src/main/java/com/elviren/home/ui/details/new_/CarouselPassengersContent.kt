/*
 * Draws the left slot of the passengers carousel page. A count of exactly one gets a full
 * name-and-company row for the first passenger. Any other count gets an avatar view built from
 * every passenger in the list.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.heightIn

import com.elviren.basedomain.model.core.Occupant
import com.elviren.baseui.views.compose.MultiplePersonAvatarView
import com.elviren.baseui.views.compose.PersonData
import com.elviren.baseui.views.compose.PersonWithCompanyRow

internal class CarouselPassengersContent(
    private val count: Int,
    private val passengers: List<Occupant.Passenger>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Precondition: when count is 1, the list must hold at least one passenger, because
        // passengers[0] is read directly.
        if (count == 1) {
            with(passengers[0].person) {
                PersonWithCompanyRow(
                    name = name.fullName,
                    profilePictureUrl = profilePictureUrl,
                    companyName = companyName,
                    isVerified = isVerified,
                )
            }
        } else {
            // Zero passengers and several passengers both take this branch, and the avatar view is
            // kept at least 52 dp tall.
            MultiplePersonAvatarView(
                modifier = Modifier.heightIn(min = 52.dp),
                people = passengers.map {
                    PersonData(
                        name = it.person.name.fullName,
                        picture = it.person.profilePictureUrl,
                        companyName = it.person.companyName,
                    )
                }
            )
        }
    }
}
