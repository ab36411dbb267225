/*
 * Holds the rideId argument of the live location map screen and copies it to and from a Bundle or
 * a SavedStateHandle under the key "rideId". Both factories throw IllegalArgumentException when
 * the key is missing or holds null, so a built instance always has a non-null rideId.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PassengerLiveLocationMapFragmentArgs(
  val rideId: String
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
    fun fromBundle(bundle: Bundle): PassengerLiveLocationMapFragmentArgs {
      bundle.setClassLoader(PassengerLiveLocationMapFragmentArgs::class.java.classLoader)
      // Example: if "rideId" maps to null, containsKey is true but getString returns null, so the
      // "non-null" error is thrown. If there is no key at all, the "missing" error is thrown.
      val __rideId : String?
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId")
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return PassengerLiveLocationMapFragmentArgs(__rideId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PassengerLiveLocationMapFragmentArgs {
      // contains tells a missing key apart from a key stored with null, and the same two errors
      // follow.
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        __rideId = savedStateHandle["rideId"]
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return PassengerLiveLocationMapFragmentArgs(__rideId)
    }
  }
}
