/*
 * Checks the home feature's mapping and editing rules directly, with no backend: day headers in
 * the ride list, present versus past mapping of a search, grouping of optional matching requests,
 * conversion of an emoji and chips into a rating, and editing of suggested annotation rows. The
 * helpers build minimal fixtures anchored at today 8:00, and each test traces one rule through a
 * small input.
 */
package com.elviren.home

import com.elviren.basedomain.fake
import com.elviren.basedomain.model.EmojiRatingType
import com.elviren.basedomain.model.HomeRide
import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.RatingDetail
import com.elviren.basedomain.model.RatingSubmission
import com.elviren.basedomain.model.Waypoint
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.home.OptionalMatchingDetails
import com.elviren.basedomain.usecase.profile.SuggestAnnotations
import com.elviren.home.ui.details.ridedetails.matched.ratings.AnnotationWithIndex
import com.elviren.home.ui.details.ridedetails.matched.ratings.RatingChipView.RatingType
import com.elviren.home.ui.details.ridedetails.matched.ratings.RatingPair
import com.elviren.home.ui.details.ridedetails.matched.ratings.SuggestAnnotationViewModel
import com.elviren.home.ui.details.ridedetails.matched.ratings.toRatingSubmission
import com.elviren.home.ui.home.adapter.HomeItem
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI
import com.elviren.home.ui.home.model.PointUI
import com.elviren.home.ui.home.model.toPastRideUI
import com.elviren.home.ui.home.model.toPresentRideUI
import com.elviren.home.ui.home.sortAndMapNewRidesToRideItems
import com.elviren.home.ui.optionalmatching.OptionalMatchingItem
import com.elviren.home.ui.optionalmatching.toOptionalMatchingItems
import com.elviren.testhelpermodule.test.TestContextProvider
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the home list, the optional matching list and the rating screens rest on. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    /**
     * A fixed 8:00 keeps the derived times on the same day: adding 2 hours gives 10:00, and
     * nothing crosses midnight.
     */
    private val today = LocalDate.now().atTime(8, 0)

    /**
     * The end point is one hour after the start, and all three flags are false, so only the id and
     * the time tell searches apart.
     */
    private fun search(id: String, at: java.time.LocalDateTime) = HomeUnmatchedRideUI.UnmatchedDriverRideSearchUI(
        id, PointUI.StartPointUI("Altona", at), PointUI.EndPointUI("Site", at.plusHours(1)), false, false, false,
    )

    /**
     * The id doubles as the last name, which keeps people distinguishable with no further data.
     */
    private fun person(id: String) = Person(
        id, Name("Kim", id), "Nordlicht", "1", "", Gender.Diverse, "", false, false, true, "", "",
    )

    /**
     * The grouping test relies on each request's key being the id given here.
     */
    private fun details(id: String) = OptionalMatchingDetails(id, "Altona", "today", "8:00", "Site", "9:00", person(id), null)

    @Test
    fun `rides are listed under one header per day and only today's header is marked`() {
        // Three days later falls on another day, while two hours after that stays on the same day.
        // That gives the expected order of header, 1, header, 2, 3.
        val later = today.plusDays(3)
        val items = listOf(search("1", today), search("2", later), search("3", later.plusHours(2)))
            .sortAndMapNewRidesToRideItems({ it.toString() }, { HomeItem.Ride.RideUnmatched(it as HomeUnmatchedRideUI) })

        assertEquals(listOf("header", "1", "header", "2", "3"), items.map { if (it is HomeItem.Header) "header" else it.id })
        // Only the first header, the one for today, is marked.
        assertEquals(listOf(true, false), items.filterIsInstance<HomeItem.Header>().map { it.isToday })
    }

    @Test
    fun `a new search is highlighted only while upcoming and offers no empty optional matching`() {
        // An Available optional matching whose three lists are all empty, which the mapping is
        // expected to turn into Unavailable.
        val ride = HomeRide.HomeUnmatchedRide.UnmatchedPassengerRideSearch(
            true, ParkingState.Unavailable, PoolCarState.NoPoolCar,
            OptionalMatchingStatus.Available(emptyList(), emptyList(), emptyList()), "7",
            Waypoint.StartPoint("Altona", today), Waypoint.EndPoint("Site", today), false, false,
        )

        val upcoming = ride.toPresentRideUI() as HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI
        val past = ride.toPastRideUI() as HomeUnmatchedRideUI.UnmatchedPassengerRideSearchUI

        assertTrue(upcoming.isNew)
        assertEquals(OptionalMatchingStatus.Unavailable, upcoming.optionalMatching)
        assertFalse(past.isNew)
    }

    @Test
    fun `optional matching requests are grouped pending, accepted, declined and empty groups vanish`() {
        // Accepted and confirmed are empty, so neither of them gets a header in the result.
        val items = toOptionalMatchingItems(
            pending = listOf(details("a"), details("b")), accepted = emptyList(), declined = listOf(details("c")),
            confirmed = emptyList(),
        )

        assertEquals(
            listOf(OptionalMatchingItem.Header.Pending, "a", "b", OptionalMatchingItem.Header.Declined, "c"),
            items.map { if (it is OptionalMatchingItem.Request) it.key else it },
        )
    }

    @Test
    fun `the emoji decides the kind of rating and the chips its details`() {
        // Dissatisfied leads to a Negative submission, and the chips map in the same order to
        // rating details.
        val rating = RatingPair(EmojiRatingType.Dissatisfied, listOf(RatingType.Punctuality, RatingType.DrivingQuality))
            .toRatingSubmission()

        assertTrue(rating is RatingSubmission.Negative)
        assertEquals(listOf(RatingDetail.Punctuality, RatingDetail.DrivingQuality), rating.ratingDetailList)
    }

    @Test
    fun `suggested tags stop at five rows, renumber on delete and need text to be sent`() {
        // The community repository is a fake, so no network is involved.
        val viewModel = SuggestAnnotationViewModel(TestContextProvider(), SuggestAnnotations(fake<CommunityRepository>()))
        // Six requests are made against a limit of five, so the last one adds no row.
        repeat(6) { viewModel.onNewAnnotationRequested() }
        assertEquals(5, viewModel.annotations.value!!.size)

        viewModel.onAnnotationChanged(AnnotationWithIndex(3, "Quiet ride", true))
        // Rows 0 to 4 lose row 1, and the rest are renumbered 0 to 3. The former row 3, with its
        // text, is now at position 2.
        viewModel.onAnnotationDelete(1)

        assertEquals(listOf(0, 1, 2, 3), viewModel.annotations.value!!.map { it.index })
        assertEquals("Quiet ride", viewModel.annotations.value!![2].value)
        // The button is enabled while a row has text. Deleting row 2, the only one with text,
        // disables it.
        assertTrue(viewModel.btnState.value!!)
        viewModel.onAnnotationDelete(2)
        assertFalse(viewModel.btnState.value!!)
    }
}
