/*
 * Builds the navigation action from the vehicle preview screen to the edit-vehicle screen. The
 * private constructor and the private action class leave the companion factory as the only way to
 * create it, and callers see it only as NavDirections.
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.profile.R

class VehiclePreviewFragmentOutsideOfProfileFlowDirections private constructor() {
  private data class ActionVehicleFragmentOutsideofFlowToEditVehicleFragment(
    val vehicleId: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_vehicleFragmentOutsideofFlow_to_editVehicleFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        return result
      }
  }

  companion object {
    fun actionVehicleFragmentOutsideofFlowToEditVehicleFragment(vehicleId: String = ""): NavDirections =
        ActionVehicleFragmentOutsideofFlowToEditVehicleFragment(vehicleId)
  }
}
