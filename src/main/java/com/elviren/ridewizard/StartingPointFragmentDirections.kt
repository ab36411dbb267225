/*
 * Holds the single navigation action from the starting-point screen to the end-point screen; it
 * carries no arguments.
 */
package com.elviren.ridewizard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class StartingPointFragmentDirections private constructor() {
  companion object {
    fun actionStartingPointFragmentToEndPointFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startingPointFragment_to_endPointFragment)
  }
}
