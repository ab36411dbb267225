package com.elviren.home.ui.details.new_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.basedomain.model.Cost
import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.ridedetails.WalkingDistance

/**
 * Shared vertical gap between stops in these previews. StopoverPreview repeats the same 8.dp as a
 * literal, so change both together.
 */
private val mediumPadding = 8.dp

/**
 * This composable exists only for the IDE preview. Callbacks are empty lambdas, so clicks in the
 * preview do nothing.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFF7F8F8, name = "Main Stops")
private fun MainStopPreview() {
    Column(Modifier, Arrangement.spacedBy(mediumPadding)) {
        MainPassengerStop(
            driverAwaiting = true,
            time = "12:50",
            address = streetAddress(),
            notes = "Hello",
            otpBooked = true,
            awaitingDriverConfirmation = true,
            detour = WalkingDistance("20", "5", DistanceUnit.Metric),
            actions = {},
            openRoutePlanner = {},
            onNotesClick = {},
        )

        // A collapsed driver stop with a plain passenger list and no prices.
        MainDriverStop(
            time = "12:50",
            address = streetAddress(),
            notes = "Hello",
            hasUnreadNotes = true,
            collapsed = true,
            actions = {},
            passengers = listOf(passenger(), passenger(), passenger()),
            passengersWithPrices = null,
            isUnexpected = false,
            openRoutePlanner = {},
            onNotesClick = {},
        )

        // Here passengers is null and only the priced list is given. The stop is marked unexpected
        // and has empty notes.
        MainDriverStop(
            time = "12:50",
            address = streetAddress(),
            notes = "",
            hasUnreadNotes = false,
            collapsed = false,
            actions = {},
            passengers = null,
            passengersWithPrices = passengerWithCostList(),
            isUnexpected = true,
            openRoutePlanner = {},
            onNotesClick = {},
        )

        // Both passengers and passengersWithPrices are set here, to show how the stop renders when
        // both lists are supplied at once.
        MainDriverStop(
            time = "12:50",
            address = streetAddress(),
            notes = "",
            hasUnreadNotes = true,
            collapsed = false,
            actions = {},
            passengers = listOf(passenger(), passenger(), passenger()),
            passengersWithPrices = listOf(PassengerWithCost(passenger = passenger(), cost = Cost("EUR", 5.25, "5.25"))),
            isUnexpected = true,
            openRoutePlanner = {},
            onNotesClick = {},
        )
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFF7F8F8, name = "Stopover")
private fun StopoverPreview() {
    Column(Modifier, Arrangement.spacedBy(8.dp)) {
        Stopover(
            time = "12:50",
            address = streetAddress(),
            notes = "",
            actions = {},
            passengers = listOf(passenger(), passenger(), passenger()),
            passengersWithPrices = listOf(PassengerWithCost(passenger = passenger(), cost = Cost("EUR", 5.25, "5.25"))),
            hasUnreadNotes = false,
            openRoutePlanner = {},
            onNotesClick = {},
        )
    }
}
private fun name() = Name(first = "Jane", last = "Doe", nickname = "Doey")

/**
 * Every argument has a default, so person() alone yields a fixed sample. All samples share id
 * "123" unless one is passed. location, imageUrl and phone are always empty strings.
 */
private fun person(
    name: Name = name(),
    id: String = "123",
    isFreeUser: Boolean = true,
    companyName: String = "Best company ever",
    companyId: String = "123",
    gender: Gender = Gender.Diverse,
) = Person(
    id = id,
    name = name,
    companyName = companyName,
    companyId = companyId,
    location = "",
    gender = gender,
    imageUrl = "",
    isFreeUser = isFreeUser,
    isDriver = false,
    isEmployee = false,
    disposition = "hello",
    phone = ""
)

/**
 * Each call builds a new Person, so list entries are separate objects holding identical data.
 */
private fun passenger() = Occupant.Passenger(person())

/**
 * This second set covers the off states: driver not awaiting, and a passenger stop with neither
 * OTP booked nor awaiting confirmation.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFFF7F8F8, name = "Main Stops 2")
private fun MainStopPreview2() {
    Column(Modifier, Arrangement.spacedBy(mediumPadding)) {
        MainPassengerStop(
            driverAwaiting = false,
            time = "12:50",
            address = streetAddress(),
            notes = "Hello",
            otpBooked = true,
            awaitingDriverConfirmation = true,
            detour = WalkingDistance("20", "5", DistanceUnit.Metric),
            actions = {},
            openRoutePlanner = {},
            onNotesClick = {},
        )
        // A single priced passenger and no plain list.
        MainDriverStop(
            time = "12:50",
            address = streetAddress(),
            notes = "",
            hasUnreadNotes = false,
            collapsed = false,
            actions = {},
            passengers = null,
            passengersWithPrices = listOf(passengerWithCost()),
            isUnexpected = false,
            openRoutePlanner = {},
            onNotesClick = {},
        )
        // A single plain passenger with unread notes and no prices.
        MainDriverStop(
            time = "12:50",
            address = streetAddress(),
            notes = "",
            hasUnreadNotes = true,
            collapsed = false,
            actions = {},
            passengers = listOf(passenger()),
            passengersWithPrices = null,
            isUnexpected = false,
            openRoutePlanner = {},
            onNotesClick = {},
        )
        MainPassengerStop(
            driverAwaiting = false,
            time = "12:50",
            address = streetAddress(),
            notes = "",
            otpBooked = false,
            awaitingDriverConfirmation = false,
            detour = WalkingDistance("20", "5", DistanceUnit.Metric),
            actions = {},
            openRoutePlanner = {},
            onNotesClick = {},
        )
    }
}
