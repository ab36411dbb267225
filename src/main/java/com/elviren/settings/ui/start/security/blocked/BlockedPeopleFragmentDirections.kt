/*
 * Holds the navigation action that leads from the blocked-people screen to the add-blocked-person
 * screen, with no arguments.
 */
package com.elviren.settings.ui.start.security.blocked

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.elviren.settings.R

/**
 * The private constructor means the companion factory is the only way to use this class.
 */
class BlockedPeopleFragmentDirections private constructor() {
  companion object {
    fun actionBlockedPeopleFragmentToAddBlockedPersonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_blockedPeopleFragment_to_addBlockedPersonFragment)
  }
}
