/*
 * Turns domain ride data into cards for the home screen, all sharing the HomeRideUI base.
 * toRecurrenceTemplateHomeRideUI builds the template card from a RecurringIntent using
 * caller-supplied time and date formatters. It reads dates.first(), so an empty dates list throws
 * NoSuchElementException. A missing recurringId or end date becomes an empty string.
 * toPresentRideUI and toPastRideUI each pick one concrete card type for every HomeRide variant,
 * and delegate the points, ride info and people to the toStartPointUI, toEndPointUI, toRideInfoUI,
 * toPassengerUI, toDriverUI and toOccupantUI helpers. In every branch, the missed-messages state
 * is reduced to a Boolean by checking for HasMissedMessages.
 */
package com.elviren.home.ui.home.model

import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.model.MatchedRideMissedMessages
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.repository.RecurringIntent
import com.elviren.basedomain.usecase.ridesearch.toFullAddress
import com.elviren.home.ui.model.toDriverUI
import com.elviren.home.ui.model.toOccupantUI
import com.elviren.home.ui.model.toPassengerUI
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Base of every home-screen card, so lists can hold template, matched and unmatched cards side by
 * side and still read the route and flags without casting; being sealed, subtypes can only be
 * declared in this package and module.
 */
sealed class HomeRideUI {

    abstract val intentId: String
    abstract val startPointUI: PointUI.StartPointUI
    abstract val endPointUI: PointUI.EndPointUI
    /**
     * The template mapper always sets this to true, while the ride mappers copy it from the domain
     * ride unchanged.
     */
    abstract val isRecurrence: Boolean
}

/**
 * True when at least one occupant is still waiting to be rated, so an empty peopleToRate list
 * means the past card has nothing to prompt for.
 */
internal fun HomeMatchedRideUI.PastMatchedRideUI.hasPendingRatings(): Boolean =
    peopleToRate.isNotEmpty()

// Start and end times are taken from the first date of the recurrence.
internal fun RecurringIntent.toRecurrenceTemplateHomeRideUI(
    timeFormatter: (LocalDateTime) -> String,
    dateFormatter: (LocalDate) -> String,
): HomeRecurrenceTemplateUI =
    HomeRecurrenceTemplateUI(
        recurrenceId = this.intent.recurringId ?: "",
        intentId = this.intent.rideId,
        startPointUI = PointUI.StartPointUI(
            this.intent.start.toFullAddress(),
            this.dates.first().atTime(this.intent.departTime.toLocalTime())
        ),
        endPointUI = PointUI.EndPointUI(
            this.intent.end.toFullAddress(),
            this.dates.first().atTime(this.intent.arrivalTime.toLocalTime())
        ),
        isRecurrence = true,
        formattedStartTime = timeFormatter(this.intent.departTime),
        formattedEndTime = timeFormatter(this.intent.arrivalTime),
        formattedRecurrenceUntilDate = this.recurrence.endDate?.let { dateFormatter(it) } ?: "",
        recurrence = this.recurrence
    )

/**
 * Maps a current ride; the when is exhaustive over the five HomeRide subtypes, and unmatched cards
 * keep isNew from the domain's isNewlyCreated flag, unlike the past mapper.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun HomeRide.toPresentRideUI(): HomeRideUI =
    when (val ride = this) {
        is HomeRide.MatchedRide.DriverMatchedRide -> {
            // Driver card carries parking, pool car state, every passenger converted for display,
            // and an optional-matching status that is normalised below.
            HomeMatchedRideUI.PresentMatchedRideUI.DriverMatchedRideUI(
                parking = ride.parking,
                poolCarState = ride.poolCarState,
                passengers = ride.passengers.map { it.toPassengerUI() },
                optionalMatching = when (val status = ride.optionalMatchingStatus) {
                    is OptionalMatchingStatus.Available -> status.takeIf { it.pending.isNotEmpty() }
                        ?: OptionalMatchingStatus.Unavailable

                    // Available is kept only when it has pending entries, otherwise it collapses
                    // to Unavailable; for example Available with zero pending becomes Unavailable,
                    // one pending stays Available, and Unavailable passes straight through.
                    OptionalMatchingStatus.Unavailable -> status
                },
                hasMissedMessages = ride.hasMissedMessages is MatchedRideMissedMessages.HasMissedMessages,
                matchId = ride.matchId,
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                rideInfoUI = ride.rideInfo.toRideInfoUI(),
                isRecurrence = ride.isRecurrence
            )
        }

        is HomeRide.MatchedRide.PassengerMatchedRide -> {
            // Passenger card has no parking, pool car or optional-matching data; it shows the
            // converted driver instead.
            HomeMatchedRideUI.PresentMatchedRideUI.PassengerMatchedRideUI(
                driver = ride.driver.toDriverUI(),
                hasMissedMessages = ride.hasMissedMessages is MatchedRideMissedMessages.HasMissedMessages,
                matchId = ride.matchId,
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                rideInfoUI = ride.rideInfo.toRideInfoUI(),
                isRecurrence = ride.isRecurrence
            )
        }

        is HomeRide.HomeUnmatchedRide.UnmatchedDriverRideSearch -> {
            // A driver-only search shows just the route, whether alternatives exist and the
            // recurrence and newness flags.
            HomeUnmatchedRideUI.UnmatchedDriverRideSearchUI(
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                hasAlternatives = ride.hasAlternatives,
                isRecurrence = ride.isRecurrence,
                isNew = ride.isNewlyCreated
            )
        }

        is HomeRide.HomeUnmatchedRide.UnmatchedPassengerRideSearch -> {
            // Applies the same pending-based collapse of Available to Unavailable as the driver
            // matched branch.
            HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI(
                parking = ride.parking,
                poolCarState = ride.poolCarState,
                optionalMatching = when (val status = ride.optionalMatchingStatus) {
                    is OptionalMatchingStatus.Available -> status.takeIf { it.pending.isNotEmpty() }
                        ?: OptionalMatchingStatus.Unavailable

                    OptionalMatchingStatus.Unavailable -> status
                },
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                hasAlternatives = ride.hasAlternatives,
                isRecurrence = ride.isRecurrence,
                isNew = ride.isNewlyCreated
            )
        }

        is HomeRide.HomeUnmatchedRide.UnmatchedDriverOrPassengerRideSearch -> {
            // A search that accepts either role keeps parking and pool car state but has no
            // optional-matching field.
            HomeUnmatchedRideUI.UnmatchedDriverOrPassengerRideSearchUI(
                parking = ride.parking,
                poolCarState = ride.poolCarState,
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                hasAlternatives = ride.hasAlternatives,
                isRecurrence = ride.isRecurrence,
                isNew = ride.isNewlyCreated
            )
        }
    }

/**
 * Maps a past ride; matched rides become the PendingRatings variants, while unmatched searches
 * lose their newness and optional matching. The labelled this@toPastRideUI is the same receiver as
 * a plain this.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun HomeRide.toPastRideUI(): HomeRideUI =
    when (val ride = this@toPastRideUI) {
        is HomeRide.MatchedRide.DriverMatchedRide -> {
            // peopleToRate is built from the domain pendingRatings as occupants, and
            // hasPendingRatings later reads it; unlike the present mapper, optional matching is
            // not carried here.
            HomeMatchedRideUI.PastMatchedRideUI.DriverMatchedRideUiWithPendingRatings(
                parking = ride.parking,
                poolCarState = ride.poolCarState,
                passengers = ride.passengers.map { it.toPassengerUI() },
                matchId = ride.matchId,
                hasMissedMessages = ride.hasMissedMessages is MatchedRideMissedMessages.HasMissedMessages,
                intentId = ride.intentId,
                peopleToRate = ride.pendingRatings.map { it.toOccupantUI() },
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                rideInfoUI = ride.rideInfo.toRideInfoUI(),
                isRecurrence = ride.isRecurrence
            )
        }

        is HomeRide.MatchedRide.PassengerMatchedRide -> {
            // Passenger past card pairs the driver with the occupants still to rate, and it has no
            // parking or pool car data.
            HomeMatchedRideUI.PastMatchedRideUI.PassengerMatchedRideUiWithPendingRatings(
                matchId = ride.matchId,
                hasMissedMessages = ride.hasMissedMessages is MatchedRideMissedMessages.HasMissedMessages,
                intentId = ride.intentId,
                peopleToRate = ride.pendingRatings.map { it.toOccupantUI() },
                driver = ride.driver.toDriverUI(),
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                rideInfoUI = ride.rideInfo.toRideInfoUI(),
                isRecurrence = ride.isRecurrence
            )
        }

        is HomeRide.HomeUnmatchedRide.UnmatchedDriverRideSearch -> {
            // isNew is forced to false for past searches, whatever isNewlyCreated says.
            HomeUnmatchedRideUI.UnmatchedDriverRideSearchUI(
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                hasAlternatives = ride.hasAlternatives,
                isRecurrence = ride.isRecurrence,
                isNew = false
            )
        }

        is HomeRide.HomeUnmatchedRide.UnmatchedPassengerRideSearch -> {
            // optionalMatching is fixed to Unavailable here, ignoring the domain status, and isNew
            // is again forced to false.
            HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI(
                parking = ride.parking,
                poolCarState = ride.poolCarState,
                optionalMatching = OptionalMatchingStatus.Unavailable,
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                hasAlternatives = ride.hasAlternatives,
                isRecurrence = ride.isRecurrence,
                isNew = false
            )
        }

        is HomeRide.HomeUnmatchedRide.UnmatchedDriverOrPassengerRideSearch -> {
            // Like the other past unmatched branches, isNew is hard-coded false, and every other
            // field is copied directly from the domain search.
            HomeUnmatchedRideUI.UnmatchedDriverOrPassengerRideSearchUI(
                parking = ride.parking,
                poolCarState = ride.poolCarState,
                intentId = ride.intentId,
                startPointUI = ride.startPoint.toStartPointUI(),
                endPointUI = ride.endPoint.toEndPointUI(),
                hasAlternatives = ride.hasAlternatives,
                isRecurrence = ride.isRecurrence,
                isNew = false
            )
        }
    }
