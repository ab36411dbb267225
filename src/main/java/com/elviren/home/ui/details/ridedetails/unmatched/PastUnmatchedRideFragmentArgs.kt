/*
 * Carries the single rideId navigation argument for the past unmatched ride screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "rideId". Both readers use "-1" when
 * the key is absent but throw IllegalArgumentException when the key is present with a null value,
 * so a missing key and a null value are handled differently.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PastUnmatchedRideFragmentArgs(
    val rideId: String = "-1"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, so reading this bundle back gives the same rideId and never
        // the "-1" default.
        result.putString("rideId", this.rideId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("rideId", this.rideId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PastUnmatchedRideFragmentArgs {
            bundle.classLoader = PastUnmatchedRideFragmentArgs::class.java.classLoader
            val __rideId : String?
            if (bundle.containsKey("rideId")) {
                __rideId = bundle.getString("rideId")
                if (__rideId == null) {
                    throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only reached when the key is missing altogether.
                __rideId = "-1"
            }
            return PastUnmatchedRideFragmentArgs(__rideId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PastUnmatchedRideFragmentArgs {
            val __rideId : String?
            if (savedStateHandle.contains("rideId")) {
                __rideId = savedStateHandle["rideId"]
                if (__rideId == null) {
                    throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
                }
            } else {
                __rideId = "-1"
            }
            return PastUnmatchedRideFragmentArgs(__rideId)
        }
    }
}
