/*
 * Builds IntentStartEnd points from a RideSearchResult's departure or arrival. The title is street
 * plus house number, and the subtitle is post code plus city. The comment is always empty, and the
 * caller's formatter turns the matching time into text.
 */
@file:JvmName("GetDetailedRideSearchResultKt")

package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.usecase.alternatives.IntentStartEnd
import java.time.LocalDateTime

/**
 * Trimming drops the joining space when one part is empty: an empty street with house number "12"
 * gives " 12", which becomes "12".
 */
internal fun RideSearchResult.departureToIntentStartEnd(formatTime: (LocalDateTime) -> String) =
    IntentStartEnd(
        title = "${this.departure.address.street} ${this.departure.address.houseNumber}".trim(),
        subtitle = "${this.departure.address.postCode} ${this.departure.address.city}".trim(),
        comment = "",
        location = this.departure.location,
        time = formatTime(this.departureTime),
    )

internal fun RideSearchResult.arrivalToIntentStartEnd(formatTime: (LocalDateTime) -> String) =
    IntentStartEnd(
        title = "${this.arrival.address.street} ${this.arrival.address.houseNumber}".trim(),
        subtitle = "${this.arrival.address.postCode} ${this.arrival.address.city}".trim(),
        comment = "",
        location = this.arrival.location,
        time = formatTime(this.arrivalTime),
    )
