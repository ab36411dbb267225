/*
 * Builds the current ride-search form state from the repository: stored start and end addresses,
 * the search date time, the departure flag, the history entries and formatted date and time
 * strings. Reading the date time can also write to the repository. When no date time is stored, or
 * the stored one is before the current minute, the current time truncated to minutes is saved and
 * used instead.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.right
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class GetRideSearchState(
    private val rideSearchRepository: RideSearchRepository,
    private val customDateTimeFormatters: CustomDateTimeFormatters
) : BaseUseCase<RideSearchState, None>() {

    override suspend fun execute(params: None): Either<Failure, RideSearchState> {
        // A missing start or end address becomes null rather than failing the whole state.
        val start = rideSearchRepository.getStart().map { AddressWithValue(it.toFullAddress(), it) }.getOrElse(null)
        val end = rideSearchRepository.getEnd().map { AddressWithValue(it.toFullAddress(), it) }.getOrElse(null)

        // time is used for days, hour & minute
        // seconds are cut off
        // making sure here last time can't be set if in past.
        val dateTime = when (val selectedDate = rideSearchRepository.getDateTime()) {
            is Either.Left -> {
                // Nothing stored yet, so the current time is stored with seconds truncated.
                val now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
                rideSearchRepository.setDateTime(now)
                now
            }

            is Either.Right -> {
                val nowMinutes = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES)
                // Example: stored 09:15 and now 10:42:37 give nowMinutes 10:42; 09:15 is earlier,
                // so 10:42 is saved and shown. A stored value equal to 10:42 is kept.
                if (selectedDate.b < nowMinutes) {
                    rideSearchRepository.setDateTime(nowMinutes)
                    nowMinutes
                } else {
                    selectedDate.b
                }
            }
        }

        // All three formatted strings are derived from the same adjusted dateTime, so they always
        // agree with it.
        val state = RideSearchState(
            startAddress = start,
            endAddress = end,
            dateTime = dateTime,
            isDeparture = rideSearchRepository.getIsDeparture().getOrElse(true),
            searchHistory = rideSearchRepository.getHistory().mapToHistoryEntries(),
            formattedDateShort = customDateTimeFormatters.formatDayMonth(dateTime),
            formattedDateLong = customDateTimeFormatters.formatDayNameShortAndMediumDate(dateTime.toLocalDate()),
            formattedTime = customDateTimeFormatters.formatShortTime(dateTime.toLocalTime()),
        )

        return state.right()
    }
}
