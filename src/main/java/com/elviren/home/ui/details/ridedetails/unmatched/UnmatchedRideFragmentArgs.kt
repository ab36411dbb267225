/*
 * Carries the single navigation argument rideId for the unmatched ride screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "rideId". Both readers follow the same rule:
 * a missing key gives the default "-1", while a key that is present but holds null throws
 * IllegalArgumentException.
 */
package com.elviren.home.ui.details.ridedetails.unmatched

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UnmatchedRideFragmentArgs(
    val rideId: String = "-1"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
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
        fun fromBundle(bundle: Bundle): UnmatchedRideFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = UnmatchedRideFragmentArgs::class.java.classLoader
            val __rideId : String?
            if (bundle.containsKey("rideId")) {
                __rideId = bundle.getString("rideId")
                if (__rideId == null) {
                    throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key falls back to the constructor's default, so an empty Bundle yields
                // rideId "-1".
                __rideId = "-1"
            }
            return UnmatchedRideFragmentArgs(
                rideId = __rideId
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                UnmatchedRideFragmentArgs {
            val __rideId : String?
            if (savedStateHandle.contains("rideId")) {
                __rideId = savedStateHandle["rideId"]
                if (__rideId == null) {
                    throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
                }
            } else {
                // Same fallback as fromBundle, so a handle without the key also gives "-1".
                __rideId = "-1"
            }
            return UnmatchedRideFragmentArgs(
                rideId = __rideId
            )
        }
    }
}
