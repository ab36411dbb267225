/*
 * Tests the pure helpers that sort and group ride search results, and the SearchForRides use case
 * that applies them per role. Results are built by result(), which varies only the id, the
 * departure time, the role and the start walking distance. toPastPresentAndFutureRides splits
 * results relative to a searched day. mapToRideSearchGroupingByDate groups them by date through
 * the formatter lambdas it is given. metersToDistanceType buckets walking distances.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.Either
import com.elviren.basedomain.address
import com.elviren.basedomain.fake
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.LocalisationRepository
import com.elviren.basedomain.repository.RideSearchRepository
import com.elviren.basedomain.right
import com.elviren.util.CustomDateTimeFormatters
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How ride search results are split by role and day and grouped by date for the result list. */
class SearchResultGroupingTest {
    /**
     * Ten days ahead at noon, so the hour offsets used in the tests stay on the same date while
     * whole-day offsets move to neighbouring dates.
     */
    private val day: LocalDateTime = LocalDateTime.now().plusDays(10).withHour(12).withMinute(0).withSecond(0).withNano(0)

    /**
     * Each result arrives one hour after departure with a zero end distance; the PersonDetails
     * role is the same role the result is searched under.
     */
    private fun result(id: Int, at: LocalDateTime, role: Role = Role.Driver, metersStart: Int = 100) = RideSearchResult(
        id = id, role = role, departure = address("A"), departureTime = at, arrival = address("B"),
        arrivalTime = at.plusHours(1), distanceMetersStart = metersStart, distanceMetersEnd = 0,
        personDetails = PersonDetails(
            Person("p$id", Name("Ann", "Lee", ""), "", "", "", Gender.NoInput, "", false, null, false, "", ""),
            null, false, "", role,
        ),
    )

    @Test
    fun `results split into the day before, the day and the day after, each by time`() {
        // Ids 1 and 3 fall on the day itself (15:00 and 10:00), 2 on the day before, 4 on the day
        // after and 5 two days after.
        val rides = listOf(
            result(1, day.plusHours(3)), result(2, day.minusDays(1)), result(3, day.minusHours(2)),
            result(4, day.plusDays(1)), result(5, day.plusDays(2)),
        )
        val (earlier, present, later) = rides.toPastPresentAndFutureRides(day)
        assertEquals(listOf(2), earlier.map { it.id })
        // The day's rides come back sorted by time, 10:00 before 15:00, not in input order.
        assertEquals(listOf(3, 1), present.map { it.id })
        // Id 5, two days later, appears in none of the three lists, so the later list covers only
        // the next day.
        assertEquals(listOf(4), later.map { it.id })
    }

    @Test
    fun `groups follow the order in which their dates first appear`() {
        val rides = listOf(result(1, day.plusDays(1)), result(2, day), result(3, day.plusDays(1).plusHours(1)))
        // The first lambda's output becomes groupedDate, and with toString it yields the ISO date,
        // as the next assertion shows.
        val groups = rides.mapToRideSearchGroupingByDate(DistanceUnit.Metric, { it.toString() }, { "" }, { "" })
        // The next day appears first in the input and so leads, although it is later than the
        // searched day.
        assertEquals(listOf(day.plusDays(1).toLocalDate().toString(), day.toLocalDate().toString()), groups.map { it.groupedDate })
        // Rides 1 and 3 share a date and are gathered into one group, keeping their order.
        assertEquals(listOf(1, 3), groups.first().list.map { it.id })
    }

    @Test
    fun `walking distances are small up to 750 m, medium up to 1500 m, big above`() {
        // Both limits are inclusive: 750 is still small and 1500 still medium.
        assertTrue(750.metersToDistanceType(DistanceUnit.Metric) is DistanceType.Small)
        assertTrue(751.metersToDistanceType(DistanceUnit.Metric) is DistanceType.Medium)
        assertTrue(1500.metersToDistanceType(DistanceUnit.Metric) is DistanceType.Medium)
        assertTrue(1501.metersToDistanceType(DistanceUnit.Metric) is DistanceType.Big)
    }

    @Test
    fun `a search files drivers and passengers apart and lists both together`() = runBlocking {
        val rides = listOf(result(1, day, Role.Driver), result(2, day.plusHours(1), Role.Passenger))
        val search = SearchForRides(
            fake<RideSearchRepository>("searchForRides" to { _ -> rides.right() }),
            fake<LocalisationRepository>("getDistanceUnit" to { _ -> DistanceUnit.Metric }),
            CustomDateTimeFormatters(Locale.GERMANY),
        )
        // Origin and destination are plain strings here, since the fake repository ignores its
        // arguments.
        val found = (search.execute(SearchForRides.SearchForRidesParams("A", "B", day)) as Either.Right).b
        assertEquals(listOf(1), found.driver.present.flatMap { g -> g.list.map { it.id } })
        assertEquals(listOf(2), found.passenger.present.flatMap { g -> g.list.map { it.id } })
        // The combined list holds both roles, with the driver's 12:00 ride before the passenger's
        // 13:00 ride.
        assertEquals(listOf(1, 2), found.driverOrPassenger.all.flatMap { g -> g.list.map { it.id } })
        // A driver's offer is shown as a seat for a passenger.
        assertEquals(Role.Passenger, found.driver.present.first().list.first().personRole)
    }
}
