/*
 * Builds Navigation-component directions from the summary screen to each wizard step. Each factory
 * wraps one action id in an ActionOnlyNavDirections, which carries no arguments, so a navigator
 * can fire the matching action in the navigation graph.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the directions are reached only through the companion functions.
 */
class SummaryFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new object; the target screen is fixed by the action id in the graph,
     * not here.
     */
    fun actionSummaryFragmentToAdditionalInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_additionalInformationFragment)

    fun actionSummaryFragmentToVehicleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_vehicleFragment)

    fun actionSummaryFragmentToReturnTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_returnTripFragment)

    fun actionSummaryFragmentToStartingPointFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_startingPointFragment)

    fun actionSummaryFragmentToSingleTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_singleTripFragment)

    fun actionSummaryFragmentToSeriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_seriesFragment)

    fun actionSummaryFragmentToRoleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_roleFragment)

    fun actionSummaryFragmentToOutwardsRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_outwardsRideTimeFragment)

    fun actionSummaryFragmentToStopoverFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_stopoverFragment)

    fun actionSummaryFragmentToDetourFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_detourFragment)
  }
}
