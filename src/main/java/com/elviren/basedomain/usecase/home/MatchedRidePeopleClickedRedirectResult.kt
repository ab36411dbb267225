/*
 * Where tapping a matched ride's people leads: one profile by personId, or the passenger list for
 * rideId.
 */
package com.elviren.basedomain.usecase.home

sealed class MatchedRidePeopleClickedRedirectResult {
    data class ToSinglePersonProfile(val personId: String) : MatchedRidePeopleClickedRedirectResult()
    data class ToRidePassengerList(val rideId: String) : MatchedRidePeopleClickedRedirectResult()
}
