/*
 * Exposes one argument-free navigation action, from the assign-company screen to the help screen,
 * as NavDirections.
 */
package com.elviren.settings.ui.start.assigncompany

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

class AssignCompanyFragmentDirections private constructor() {
  companion object {
    fun actionAssignCompanyFragmentToHelpComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_assignCompanyFragment_to_helpComposeFragment)
  }
}
