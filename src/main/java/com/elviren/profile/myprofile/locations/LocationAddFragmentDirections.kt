/*
 * Offers one navigation action from the location-add screen to the my-profile screen, carrying
 * only its action id and no arguments.
 */
package com.elviren.profile.myprofile.locations

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

public class LocationAddFragmentDirections private constructor() {
  public companion object {
    public fun actionLocationAddFragmentToMyProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_locationAddFragment_to_myProfileFragment)
  }
}
