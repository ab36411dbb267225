/*
 * Provides the navigation actions from the additional-information screen to the other wizard
 * screens. Each factory wraps one action id in an ActionOnlyNavDirections, which carries no
 * arguments. The view model in this package passes the result to its Navigator.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves only the companion factories usable, so no instance is ever
 * created.
 */
public class AdditionalInformationFragmentDirections private constructor() {
  public companion object {
    public fun actionAdditionalInformationFragmentToDetourFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_additionalInformationFragment_to_detourFragment)

    public fun actionAdditionalInformationFragmentToReturnRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_additionalInformationFragment_to_returnRideTimeFragment)

    public fun actionAdditionalInformationFragmentToReturnTripFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_additionalInformationFragment_to_returnTripFragment)

    public fun actionAdditionalInformationFragmentToSummaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_additionalInformationFragment_to_summaryFragment)

    public fun actionAdditionalInformationFragmentToOutwardsRideTimeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_additionalInformationFragment_to_outwardsRideTimeFragment)
  }
}
