/*
 * Carries the single rideId argument of the deeplinked shared-ride details screen between a Bundle
 * or SavedStateHandle and a typed value. Both writers store it under the key "rideId", and both
 * readers look up that same key, so the value round-trips. An absent key falls back to the
 * empty-string default, while a key that is present with a null value is rejected.
 */
package com.elviren.alternatives.ui.sharedrides

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SharedRideFromDeeplinkDetailsFragmentArgs(
    val rideId: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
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
        fun fromBundle(bundle: Bundle): SharedRideFromDeeplinkDetailsFragmentArgs {
            // The class loader is set before any read so the bundle can resolve classes while it
            // unparcels.
            bundle.classLoader = SharedRideFromDeeplinkDetailsFragmentArgs::class.java.classLoader
            val __rideId : String?
            if (bundle.containsKey("rideId")) {
                __rideId = bundle.getString("rideId")
                // A present-but-null value throws IllegalArgumentException instead of becoming the
                // default.
                if (__rideId == null) {
                    throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key matches the constructor default, so an empty Bundle yields rideId
                // "".
                __rideId = ""
            }
            return SharedRideFromDeeplinkDetailsFragmentArgs(
                    rideId = __rideId
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SharedRideFromDeeplinkDetailsFragmentArgs {
            val __rideId : String?
            if (savedStateHandle.contains("rideId")) {
                __rideId = savedStateHandle["rideId"]
                if (__rideId == null) {
                    throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
                }
            } else {
                // Same fallback as fromBundle, so a handle without the key also gives rideId "".
                __rideId = ""
            }
            return SharedRideFromDeeplinkDetailsFragmentArgs(
                    rideId = __rideId
            )
        }
    }
}
