/*
 * Builds the navigation directions that lead away from the outward ride-time screen. Each factory
 * wraps one navigation-graph action id in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the companion's factories are the only way to use this class.
 */
class OutwardsRideTimeFragmentDirections private constructor() {
    companion object {
        fun actionOutwardsRideTimeFragmentToReturnTripFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_outwardsRideTimeFragment_to_returnTripFragment)

        fun actionOutwardsRideTimeFragmentToSingleTripFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_outwardsRideTimeFragment_to_singleTripFragment)

        fun actionOutwardsRideTimeFragmentToSeriesFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_outwardsRideTimeFragment_to_seriesFragment)

        fun actionOutwardsRideTimeFragmentToVehicleFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_outwardsRideTimeFragment_to_vehicleFragment)

        fun actionOutwardsRideTimeFragmentToAdditionalInformationFragment():
                NavDirections =
                ActionOnlyNavDirections(R.id.action_outwardsRideTimeFragment_to_additionalInformationFragment)
    }
}
