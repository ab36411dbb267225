/*
 * Carries the vehicleId navigation argument as a data class and converts it to and from a Bundle
 * and a SavedStateHandle under the same key. Both readers treat a missing key as an empty id. A
 * key that is present with a null value throws IllegalArgumentException, so a null never reaches
 * the non-null field.
 */
package com.elviren.profile.myprofile.vehicle

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ModifyVehicleFragmentNewArgs(
    val vehicleId: String = ""
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("vehicleId", this@ModifyVehicleFragmentNewArgs.vehicleId)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("vehicleId", this@ModifyVehicleFragmentNewArgs.vehicleId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModifyVehicleFragmentNewArgs {
            bundle.setClassLoader(ModifyVehicleFragmentNewArgs::class.java.classLoader)
            val __vehicleId : String
            if (bundle.containsKey("vehicleId")) {
                __vehicleId = bundle.getString("vehicleId") ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                __vehicleId = ""
            }
            return ModifyVehicleFragmentNewArgs(__vehicleId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            ModifyVehicleFragmentNewArgs {
            // Nullable because the handle lookup can return null; the check below makes sure it is
            // not null before the constructor call.
            val __vehicleId : String?
            if (savedStateHandle.contains("vehicleId")) {
                __vehicleId = savedStateHandle["vehicleId"]
                if (__vehicleId == null) {
                    throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value")
                }
            } else {
                __vehicleId = ""
            }
            return ModifyVehicleFragmentNewArgs(__vehicleId)
        }
    }
}
