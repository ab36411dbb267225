/*
 * Carries the three arguments for the vehicle preview screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both directions use the same keys: "vehicleId", "rideId" and
 * "canEdit". The writers store every field. The readers fall back to the constructor defaults when
 * a key is absent and throw IllegalArgumentException when a key is present but holds null. For
 * example, fromBundle on a bundle holding only rideId "r1" returns ("", "r1", false).
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VehiclePreviewFragmentOutsideOfProfileFlowArgs(
  val vehicleId: String = "",
  val rideId: String = "",
  val canEdit: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("vehicleId", this.vehicleId)
    result.putString("rideId", this.rideId)
    result.putBoolean("canEdit", this.canEdit)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("vehicleId", this.vehicleId)
    result.set("rideId", this.rideId)
    result.set("canEdit", this.canEdit)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VehiclePreviewFragmentOutsideOfProfileFlowArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = VehiclePreviewFragmentOutsideOfProfileFlowArgs::class.java.classLoader
      val __vehicleId : String
      if (bundle.containsKey("vehicleId")) {
        // An absent key falls through to the "" default, but a key that is present with a null
        // value is rejected.
        __vehicleId = bundle.getString("vehicleId") ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
      } else {
        __vehicleId = ""
      }
      val __rideId : String
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId") ?: throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
      } else {
        __rideId = ""
      }
      val __canEdit : Boolean
      if (bundle.containsKey("canEdit")) {
        // The containsKey check guards this read, so false here comes from the stored value rather
        // than from a missing key.
        __canEdit = bundle.getBoolean("canEdit")
      } else {
        __canEdit = false
      }
      return VehiclePreviewFragmentOutsideOfProfileFlowArgs(__vehicleId, __rideId, __canEdit)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VehiclePreviewFragmentOutsideOfProfileFlowArgs {
      val __vehicleId : String?
      if (savedStateHandle.contains("vehicleId")) {
        // This generic read is cast to String? without a type check.
        __vehicleId = savedStateHandle["vehicleId"]
        if (__vehicleId == null) {
          throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value")
        }
      } else {
        __vehicleId = ""
      }
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        __rideId = savedStateHandle["rideId"]
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
        }
      } else {
        __rideId = ""
      }
      // The value is nullable here, unlike in the Bundle path, because a SavedStateHandle can hold
      // a null Boolean. A present-but-null value is rejected below.
      val __canEdit : Boolean?
      if (savedStateHandle.contains("canEdit")) {
        __canEdit = savedStateHandle["canEdit"]
        if (__canEdit == null) {
          throw IllegalArgumentException("Argument \"canEdit\" of type boolean does not support null values")
        }
      } else {
        __canEdit = false
      }
      return VehiclePreviewFragmentOutsideOfProfileFlowArgs(__vehicleId, __rideId, __canEdit)
    }
  }
}
