/*
 * Builds the navigation actions that lead from the security screen to the privacy and
 * blocked-people screens.
 */
package com.elviren.settings.ui.start.security

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.settings.R

/**
 * Has a private constructor and is used only through its companion functions.
 */
class SecurityComposeFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id and passes no arguments.
     */
    fun actionSecurityComposeFragmentToPrivacyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_securityComposeFragment_to_privacyFragment)

    fun actionSecurityComposeFragmentToBlockedPeopleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_securityComposeFragment_to_blockedPeopleFragment)
  }
}
