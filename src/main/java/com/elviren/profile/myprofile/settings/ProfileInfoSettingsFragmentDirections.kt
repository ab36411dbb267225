/*
 * Builds navigation requests for the profile settings screen's outgoing actions. Each factory
 * wraps one action id in an ActionOnlyNavDirections, which carries no arguments. The private
 * constructor means the companion functions are the only way to obtain them.
 */
package com.elviren.profile.myprofile.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

class ProfileInfoSettingsFragmentDirections private constructor() {
  companion object {
    fun actionProfileInfoSettingsFragmentToGenderSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileInfoSettingsFragment_to_genderSettingsFragment)

    fun actionProfileInfoSettingsFragmentToCompanyLocationsSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileInfoSettingsFragment_to_companyLocationsSettingsFragment)

    fun actionProfileInfoSettingsFragmentToAddTelephoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileInfoSettingsFragment_to_addTelephoneNumberFragment)

    fun actionProfileInfoSettingsFragmentToAboutYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileInfoSettingsFragment_to_aboutYouFragment)
  }
}
