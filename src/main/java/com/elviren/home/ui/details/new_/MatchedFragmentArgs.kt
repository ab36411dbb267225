/*
 * Carries a single required ride id between a navigation bundle or a saved-state handle and a
 * typed value. An instance writes itself into either container under the key "rideId". The
 * companion readers reject a missing key or a null value with IllegalArgumentException, so a round
 * trip through toBundle and fromBundle gives back an equal object.
 */
package com.elviren.home.ui.details.new_

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MatchedFragmentArgs(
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
    fun fromBundle(bundle: Bundle): MatchedFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.setClassLoader(MatchedFragmentArgs::class.java.classLoader)
      val __rideId : String?
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId")
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return MatchedFragmentArgs(__rideId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MatchedFragmentArgs {
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        __rideId = savedStateHandle["rideId"]
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return MatchedFragmentArgs(__rideId)
    }
  }
}
