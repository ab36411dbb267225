/*
 * Supplies argument-free navigation directions from the series screen, each wrapping one generated
 * action id in ActionOnlyNavDirections, toward outwards ride time or ride type.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SeriesFragmentDirections private constructor() {
  companion object {
    public
        fun actionSeriesFragmentToOutwardsRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_seriesFragment_to_outwardsRideTimeFragment)

    public
        fun actionSeriesFragmentToRideTypeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_seriesFragment_to_rideTypeFragment)
  }
}
