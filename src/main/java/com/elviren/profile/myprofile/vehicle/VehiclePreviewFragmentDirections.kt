/*
 * Builds the NavDirections for the edit-vehicle action, pairing its action id with a Bundle that
 * holds vehicleId under the key VehiclePreviewFragmentArgs reads. Callers can get an instance only
 * through the companion factory.
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.profile.R

class VehiclePreviewFragmentDirections private constructor() {
    private data class ActionVehicleFragmentToEditVehicleFragment(
        val vehicleId: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_vehicleFragment_to_editVehicleFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing a returned Bundle does not
                // affect this instance or later reads.
                val result = Bundle()
                result.putString("vehicleId", this.vehicleId)
                return result
            }
    }

    companion object {
        fun actionVehicleFragmentToEditVehicleFragment(vehicleId: String = "", ): NavDirections =
                ActionVehicleFragmentToEditVehicleFragment(vehicleId
                )
    }
}
