/*
 * Converts the screen's single required argument, rideId, between a typed object and either a
 * Bundle or a SavedStateHandle. Both writers store it under the key "rideId", and both readers
 * take it from that same key. The readers throw IllegalArgumentException when the key is missing
 * or holds null. As a result, a built instance always carries a non-null id.
 */
package com.elviren.home.ui.details.new_

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PassengersFragmentArgs(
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
    fun fromBundle(bundle: Bundle): PassengersFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = PassengersFragmentArgs::class.java.classLoader
      val __rideId : String?
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId")
        // A key that is present but holds null is rejected, as is a missing key.
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return PassengersFragmentArgs(__rideId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PassengersFragmentArgs {
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        // The stored value is read as String?, so a value of another type ends up here and is not
        // turned into null.
        __rideId = savedStateHandle["rideId"]
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return PassengersFragmentArgs(__rideId)
    }
  }
}
