/*
 * Builds the navigation actions the my-profile screen can take, each returned as a NavDirections
 * that pairs a generated action id with the arguments to pass. Destinations that need no input use
 * ActionOnlyNavDirections with no arguments. Those that take input get a private data class that
 * stores the values and packs them into a Bundle under fixed string keys. Callers reach these only
 * through the companion functions, since the outer class cannot be instantiated. Because these are
 * data classes, two directions with the same argument values compare equal.
 */
package com.elviren.profile.myprofile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elviren.profile.R

/**
 * The private constructor means the class is never instantiated; it only groups the companion's
 * factory functions.
 */
class MyProfileFragmentDirections private constructor() {
  companion object {

    public fun actionMyProfileFragmentToDetailedRatingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_detailedRatingsFragment)

    public fun actionMyProfileFragmentToRankingPagerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_rankingPagerFragment)

    public fun actionMyProfileFragmentToProfileInfoSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_profileInfoSettingsFragment)

    public fun actionMyProfileFragmentToCompanyLocationsSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_companyLocationsSettingsFragment)

    public fun actionMyProfileFragmentToAddVehicleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_addVehicleFragment)

    /**
     * vehicleId may be omitted; the key is still written to the bundle with the default value, so
     * the destination always gets a vehicleId entry.
     */
    public fun actionMyProfileFragmentToVehiclePreviewFragment(vehicleId: String = ""): NavDirections
        = ActionMyProfileFragmentToVehiclePreviewFragment(vehicleId)

    public fun actionMyProfileFragmentToLocationPreviewFragment(id: String): NavDirections =
        ActionMyProfileFragmentToLocationPreviewFragment(id)

    public fun actionMyProfileFragmentToLocationAddFragment(locationType: String,
        isFromFirstSteps: Boolean): NavDirections =
        ActionMyProfileFragmentToLocationAddFragment(locationType, isFromFirstSteps)

    public
        fun actionMyProfileFragmentToFollowerFollowingPagerFragment(openFollowingTab: Boolean):
        NavDirections = ActionMyProfileFragmentToFollowerFollowingPagerFragment(openFollowingTab)

    public fun actionMyProfileFragmentToAboutYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myProfileFragment_to_aboutYouFragment)

    /**
     * arguments builds a new Bundle on every read, so changes made to one returned bundle don't
     * reach later reads or this object.
     */
    private data class ActionMyProfileFragmentToVehiclePreviewFragment(
        public val vehicleId: String = ""
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_myProfileFragment_to_vehiclePreviewFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("vehicleId", this.vehicleId)
                return result
            }
    }

    private data class ActionMyProfileFragmentToLocationPreviewFragment(
        public val id: String
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_myProfileFragment_to_locationPreviewFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("id", this.id)
                return result
            }
    }

    /**
     * The bundle holds locationType as a string and isFromFirstSteps as a boolean, each under a
     * literal key spelled like its property, so renaming a property leaves the key unchanged.
     */
    private data class ActionMyProfileFragmentToLocationAddFragment(
        public val locationType: String,
        public val isFromFirstSteps: Boolean
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_myProfileFragment_to_locationAddFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("locationType", this.locationType)
                result.putBoolean("isFromFirstSteps", this.isFromFirstSteps)
                return result
            }
    }

    /**
     * Passing true or false gives two unequal directions that share one action id and differ only
     * in the boolean stored under openFollowingTab.
     */
    private data class ActionMyProfileFragmentToFollowerFollowingPagerFragment(
        public val openFollowingTab: Boolean
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_myProfileFragment_to_followerFollowingPagerFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("openFollowingTab", this.openFollowingTab)
                return result
            }
    }
  }
}
