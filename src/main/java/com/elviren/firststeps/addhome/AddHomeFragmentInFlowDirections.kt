/*
 * Gives the add-home screen typed NavDirections for its single action to the add-work step, with
 * no arguments.
 */
package com.elviren.firststeps.addhome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.firststeps.R

class AddHomeFragmentInFlowDirections private constructor() {
  companion object {
    fun actionAddHomeFragmentInFlowToAddWorkFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_addHomeFragmentInFlow_to_addWorkFragment)
  }
}
