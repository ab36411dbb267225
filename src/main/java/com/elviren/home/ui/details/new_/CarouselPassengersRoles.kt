/*
 * Right slot of the passengers page: renders the passenger role through PersonsRowRoleView with
 * the given passenger count.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable

import com.elviren.basedomain.model.core.Role
import com.elviren.baseui.views.compose.PersonsRowRoleView

internal class CarouselPassengersRoles(
    private val count: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = PersonsRowRoleView(
        peopleCount = count,
        role = Role.Passenger,
    )
}
