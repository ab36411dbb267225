/*
 * Builds navigation actions from the ranking pager to a profile screen. One action goes to another
 * user's profile and carries an id argument, and the other goes to the user's own profile with no
 * arguments.
 */
package com.elviren.profile.ranking

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

class RankingPagerFragmentDirections private constructor() {
  companion object {
    /**
     * An omitted id defaults to an empty string and is still put in the bundle.
     */
    fun actionRankingPagerFragmentToForeignProfileFragment(id: String = ""): NavDirections =
        ActionRankingPagerFragmentToForeignProfileFragment(id)

    fun actionRankingPagerFragmentToMyProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_rankingPagerFragment_to_myProfileFragment)
  }

  private data class ActionRankingPagerFragmentToForeignProfileFragment(
    public val id: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_rankingPagerFragment_to_foreignProfileFragment

    /**
     * Each read builds a new Bundle with the id under the key "id".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("id", this.id)
      return result
    }
  }
}
