/*
 * Carries the single required ride id for the map screen and converts it to and from a Bundle or a
 * SavedStateHandle under the same "rideId" key. Both readers throw IllegalArgumentException on a
 * missing key or a stored null, so an instance built this way always holds a non-null id.
 */
package com.elviren.home.ui.details.ridedetails.matched.map

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MapFragmentArgs(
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
    fun fromBundle(bundle: Bundle): MapFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel its values with this
      // module's classes.
      bundle.setClassLoader(MapFragmentArgs::class.java.getClassLoader())
      val __rideId : String?
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId")
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return MapFragmentArgs(__rideId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapFragmentArgs {
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        // A present key can still map to null, so the key check is not enough and the null case is
        // rejected next.
        __rideId = savedStateHandle["rideId"]
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      return MapFragmentArgs(__rideId)
    }
  }
}
