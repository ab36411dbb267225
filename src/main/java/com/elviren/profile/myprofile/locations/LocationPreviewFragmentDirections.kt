/*
 * Builds the navigation action from the preview screen to the modify screen. The location id is
 * carried as a String argument under the key "id". The constructor is private, so directions are
 * only made through the companion factory.
 */
package com.elviren.profile.myprofile.locations

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.profile.R

class LocationPreviewFragmentDirections private constructor() {
  private data class ActionLocationPreviewFragmentToLocationModifyFragment(
    public val id: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_locationPreviewFragment_to_locationModifyFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        return result
      }
  }

  public companion object {
    public fun actionLocationPreviewFragmentToLocationModifyFragment(id: String): NavDirections =
        ActionLocationPreviewFragmentToLocationModifyFragment(id)
  }
}
