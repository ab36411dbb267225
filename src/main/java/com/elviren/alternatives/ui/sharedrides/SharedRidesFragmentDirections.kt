/*
 * Builds the navigation action from the shared rides list to the shared ride details screen and
 * carries the ride id with it. The private constructor keeps the class from being instantiated, so
 * callers use the companion factory instead.
 */
package com.elviren.alternatives.ui.sharedrides

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.alternatives.R

class SharedRidesFragmentDirections private constructor() {
    private data class ActionSharedRidesFragmentToSharedRideDetailsFragment(
        val id: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_sharedRidesFragment_to_sharedRideDetailsFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The id is the only argument and is stored under the key "id".
                result.putString("id", this.id)
                return result
            }
    }

    companion object {
        fun actionSharedRidesFragmentToSharedRideDetailsFragment(id: String): NavDirections =
                ActionSharedRidesFragmentToSharedRideDetailsFragment(id)
    }
}
