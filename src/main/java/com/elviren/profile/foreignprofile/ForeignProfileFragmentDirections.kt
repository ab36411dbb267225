/*
 * Builds the navigation action from this profile to the list of all rides shared with a user,
 * carrying that user's id in its arguments under the key "userId".
 */
package com.elviren.profile.foreignprofile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.profile.R

class ForeignProfileFragmentDirections private constructor() {
  private data class ActionForeignProfileFragmentToAllLastRidesFragment(
    val userId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_foreignProfileFragment_to_allLastRidesFragment

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("userId", this.userId)
      return result
    }
  }

  companion object {
    fun actionForeignProfileFragmentToAllLastRidesFragment(userId: String): NavDirections =
        ActionForeignProfileFragmentToAllLastRidesFragment(userId)
  }
}
