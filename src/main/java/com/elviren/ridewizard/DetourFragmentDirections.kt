/*
 * Supplies argument-free NavDirections for the detour screen's two actions, to the free-seats or
 * additional-information screen; the private constructor leaves only the companion factories
 * usable.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DetourFragmentDirections private constructor() {
  companion object {
    fun actionDetourFragmentToFreeSeatsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detourFragment_to_freeSeatsFragment)

    fun actionDetourFragmentToAdditionalInformationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detourFragment_to_additionalInformationFragment)
  }
}
