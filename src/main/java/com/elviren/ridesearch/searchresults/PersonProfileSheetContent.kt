/*
 * Builds the scrollable body of a bottom sheet that shows another person's profile taken from a
 * ride search result. The one composable reads the person, their role details, gamification stats,
 * the rating response and the last shared ride. It lays them out top to bottom: a title row with a
 * close button, a profile card, an about section, then optional company, rating and
 * last-shared-ride sections. It keeps no state of its own. Closing goes through the caller's
 * coroutine scope and sheet state, and picture taps are passed to the caller's callback.
 */
package com.elviren.ridesearch.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.usecase.profile.ForeignRatingResponse
import com.elviren.basedomain.usecase.profile.GetPastMatchedRideResult
import com.elviren.basedomain.usecase.ridesearch.DetailedRideSearchResult
import com.elviren.basedomain.usecase.ridesearch.GamificationForeignPerson
import com.elviren.basedomain.usecase.ridesearch.PersonDetails
import com.elviren.baseui.views.compose.AboutYouForeignProfileView
import com.elviren.baseui.views.compose.CloseButton
import com.elviren.baseui.views.compose.CompanyView
import com.elviren.baseui.views.compose.ForeignProfileRatingView
import com.elviren.baseui.views.compose.LastSharedRideView
import com.elviren.baseui.views.compose.PointsState
import com.elviren.baseui.views.compose.ProfileCard
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.styleHeadline2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declared on ColumnScope, so it can only be called inside a Column, such as a sheet's content
 * slot. The caller's scope must stay alive long enough for the hide animation to finish before
 * dismissal is reported.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("FunctionName")
internal fun ColumnScope.PersonProfileSheetContent(
    gamification: GamificationForeignPerson?,
    person: Person,
    personDetails: PersonDetails,
    result: DetailedRideSearchResult,
    lastSharedRide: GetPastMatchedRideResult,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    onImageClicked: () -> Unit,
) {
    // scrolling contents
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, bottom = 80.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Header with title and close button
        Row(
            modifier = Modifier.padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title depends only on the role. Role.Driver gets the driver title, and every
            // other role gets the passenger title.
            Text(
                text = if (personDetails.role == Role.Driver) {
                    stringResource(R.string.ridesearch_driver_info_title)
                } else {
                    stringResource(R.string.ridesearch_passenger_info_title)
                },
                style = styleHeadline2()
            )
            // The weighted spacer takes all leftover width, which pushes the close button to the
            // end edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            CloseButton {
                // Hide the sheet first, then report the dismissal
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs when the hide job is cancelled or fails, so
                    // this check lets the callback fire only once the sheet is no longer visible.
                    if (!sheetState.isVisible) {
                        onDismissRequest()
                    }
                }
            }
        }

        // Profile card with stats
        ProfileCard(
            pointsState = gamification?.experience?.let {
                // Any experience value becomes a points state without a leaderboard, so experience
                // 120 gives WithoutLeaderboard(points = 120). A null gamification or a null
                // experience falls back to NoPoints.
                PointsState.WithoutLeaderboard(
                    points = it
                )
            } ?: PointsState.NoPoints,
            co2 = gamification?.savedCO2,
            distance = gamification?.sharedDistance?.let {
                // Distance is paired with the unit from the search result, so a sharedDistance of
                // 42 becomes (42, distanceUnit). With no gamification or no shared distance, the
                // whole pair is null.
                it to result.distanceUnit
            },
            imageUrl = person.profilePictureUrl,
            name = person.name.fullName,
            company = person.companyName,
            isVerified = person.isVerified,
            onPictureClicked = {
                if (person.profilePictureUrl != null) {
                    // Taps are passed on only when a picture URL exists, so the caller is never
                    // asked to show a picture the person doesn't have.
                    onImageClicked()
                }
            },
        )

        // About you section
        AboutYouForeignProfileView(
            name = person.name.fullName,
            aboutText = person.profileText,
            allergiesText = person.allergies,
            isElectricCar = personDetails.isElectricCar,
            isSmoker = person.isSmoker
        )

        // The company section is built only for persons who aren't free users. Its logo comes from
        // the search result's person details, while the name comes from the person.
        if (!person.isFreeUser) {
            // Company section
            CompanyView(
                Modifier,
                result.personDetails.companyLogo,
                person.companyName,
                null
            )
        }

        // Rating section
        when (val foreignRating = result.foreignRatingResponse) {
            is ForeignRatingResponse.EnoughRatings -> {
                // Both rating cases draw a divider first, which separates the rating block from
                // the section above.
                StyledDivider()
                ForeignProfileRatingView(
                    name = foreignRating.personFirstName,
                    rating = foreignRating.rating
                )
            }

            is ForeignRatingResponse.NotEnoughRatings -> {
                // With too few ratings, the view still gets the first name but receives a null
                // rating.
                StyledDivider()
                ForeignProfileRatingView(
                    name = foreignRating.personFirstName,
                    rating = null
                )
            }

            // A missing rating response, like any other response type, leaves out both the section
            // and its divider.
            null -> {
                // Don't show anything
            }

            else -> {
                // Don't show anything
            }
        }

        // Last shared ride section
        if (lastSharedRide is GetPastMatchedRideResult.Result) {
            // Only a Result shows the divider and the ride; any other lookup outcome leaves this
            // section out.
            StyledDivider()
            LastSharedRideView(ride = lastSharedRide.sharedRide)
        }
    }
}
