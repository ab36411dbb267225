/*
 * Converts a single string navigation argument, vehicleId, between a typed value and either a
 * Bundle or a SavedStateHandle, in both directions. The write methods store it under the key
 * "vehicleId", and the read methods look up that same key, so the key string must stay identical
 * in all four places. On reading, a missing key falls back to the empty-string default, while a
 * key that is present but holds null throws IllegalArgumentException.
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VehiclePreviewFragmentArgs(
    val vehicleId: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("vehicleId", this.vehicleId)
        return result
    }

    /**
     * @return SavedStateHandle created from the navigation arguments.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("vehicleId", this.vehicleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VehiclePreviewFragmentArgs {
            bundle.setClassLoader(VehiclePreviewFragmentArgs::class.java.classLoader)
            val __vehicleId : String
            // Absence and explicit null are handled differently: an empty Bundle gives vehicleId
            // "", but a Bundle built with putString("vehicleId", null) throws.
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getString("vehicleId") ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                __vehicleId = ""
            }
            return VehiclePreviewFragmentArgs(
                    vehicleId = __vehicleId
            )
        }

        /**
         * @param savedStateHandle SavedStateHandle of the arguments
         * @return A new instance of VehiclePreviewFragmentArgs created from the navigation arguments.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VehiclePreviewFragmentArgs {
            // This is declared nullable so that the result of get can be checked; after the throw
            // below, it is smart-cast to String for the constructor.
            val __vehicleId : String?
            if (savedStateHandle.contains("vehicleId")) {
                __vehicleId = savedStateHandle.get<String?>("vehicleId")
                if (__vehicleId == null) {
                    throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value")
                }
            } else {
                // This mirrors the constructor default, so a missing key behaves the same as
                // calling VehiclePreviewFragmentArgs().
                __vehicleId = ""
            }
            return VehiclePreviewFragmentArgs(
                    vehicleId = __vehicleId
            )
        }
    }
}
