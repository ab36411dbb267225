package com.elviren.home.ui.details.new_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.basedomain.model.Cost
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.toCostString
import com.elviren.baseui.views.compose.ProfilePictureCompose
import com.elviren.baseui.views.compose.PersonNameCompany
import com.elviren.baseui.views.compose.StyledChipColored
import com.elviren.baseui.views.compose.profilePictureSize

private val mediumPadding = 8.dp
private val smallPadding = 4.dp
// Width of the start-aligned element (profile picture) in a booking list row
private val stopoverStartAlignmentElementWidth = 70.dp

@Composable
private fun PickupDropoffPerson(modifier: Modifier = Modifier, passenger: Occupant.Passenger, cost: Cost?) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val person = passenger.person
        // The fixed 70dp box, rather than the picture's own size, sets where the name column
        // starts, so names line up across stacked rows.
        Box(modifier = Modifier.width(stopoverStartAlignmentElementWidth), contentAlignment = Alignment.CenterStart) {
            ProfilePictureCompose(
                modifier = Modifier.size(profilePictureSize),
                imageUrl = person.profilePictureUrl,
                contentDescription = person.name.fullName,
            )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            PersonNameCompany(
                person.name.fullName,
                centered = false,
                companyName = person.companyName,
            )
            // With a null cost, neither the spacer nor the chip is drawn, so the name column holds
            // only the name and company.
            if (cost != null) {
                Spacer(modifier = Modifier.height(smallPadding))
                StyledChipColored(
                    text = stringResource(
                        id = R.string.passenger_cost_lbl,
                        if (cost.currency.isEmpty()) "" else cost.toCostString()
                    ),
                    textColor = colorResource(id = R.color.grey6),
                    backgroundColor = colorResource(id = R.color.grey100)
                )
            }
        }
        // The weighted spacer takes up all leftover width, pinning the chevron to the end edge
        // however long the name is.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.icon_chevron_right_small),
            contentDescription = stringResource(id = R.string.profile)
        )
    }
}

@Preview
@Composable
fun PickupDropoffPreview() {
    // Each view is shown both expanded and collapsed.
    Column(verticalArrangement = Arrangement.spacedBy(mediumPadding)) {

        PickupView(
            people = listOf(passenger()),
            isExpanded = true,
            mapHost = { }
        )
        PickupView(
            people = listOf(passenger()),
            isExpanded = false,
            mapHost = { }
        )
        DropoffView(
            people = passengerWithCostList(),
            isExpanded = false,
            mapHost = { }
        )
        DropoffView(
            people = passengerWithCostList(),
            isExpanded = true,
            mapHost = { }
        )
    }
}

/**
 * Three identical entries show how a multi-passenger list stacks.
 */
private fun passengerWithCostList() = listOf(passengerWithCost(), passengerWithCost(), passengerWithCost())
private fun passengerWithCost() = PassengerWithCost(passenger(), cost = Cost("EUR", 1.62, "1.62"))
