/*
 * Builds navigation directions, without arguments, from the ride search screen to the start
 * address search and search results destinations.
 */
package com.elviren.ridesearch.mainpage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.ridesearch.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class RideSearchFragmentDirections private constructor() {
  companion object {
    /**
     * Each call wraps only the action id, so the destination gets no arguments.
     */
    fun actionRideSearchFragmentToStartAddressSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rideSearchFragment_to_startAddressSearchFragment)

    fun actionRideSearchFragmentToSearchResultsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rideSearchFragment_to_searchResultsFragment)
  }
}
