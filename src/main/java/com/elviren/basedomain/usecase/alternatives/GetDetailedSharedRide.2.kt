package com.elviren.basedomain.usecase.alternatives

import java.time.LocalDateTime

/**
 * Trimming drops the stray space left when either part is empty.
 */
internal fun SharedRideStartEnd.toIntentStartEnd(formatTime: (LocalDateTime) -> String) = IntentStartEnd(
    street = "${address.street} ${address.houseNumber}".trim(),
    cityWithPostCode = "${address.postCode} ${address.city}".trim(),
    comment = comment,
    coords = coordinates,
    time = formatTime(time),
)
