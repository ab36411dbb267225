/*
 * Builds the navigation action from the manage-company screen to the help compose screen; the
 * private constructor leaves the companion factory as the only entry.
 */
package com.elviren.settings.ui.start.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

class ManageCompanyFragmentDirections private constructor() {
  companion object {
    fun actionManageCompanyFragmentToHelpComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageCompanyFragment_to_helpComposeFragment)
  }
}
