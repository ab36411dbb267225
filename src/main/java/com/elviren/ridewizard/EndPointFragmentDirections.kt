/*
 * Builds argument-free navigation actions from the end point screen, one back to the starting
 * point and one to the role screen.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class EndPointFragmentDirections private constructor() {
  companion object {
    fun actionEndPointFragmentToStartingPointFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_endPointFragment_to_startingPointFragment)

    fun actionEndPointFragmentToRoleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_endPointFragment_to_roleFragment)
  }
}
