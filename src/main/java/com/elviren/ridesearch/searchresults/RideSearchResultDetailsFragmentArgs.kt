/*
 * Converts the navigation argument between Bundle, SavedStateHandle and this data class, always
 * under the key "id".
 */
package com.elviren.ridesearch.searchresults

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The required "id" argument of RideSearchResultDetailsFragment; a bundle without it is rejected.
 */
data class RideSearchResultDetailsFragmentArgs(
  val id: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("id", this.id)
    return result
  }

  /**
   * Puts the id into a new SavedStateHandle that fromSavedStateHandle can read back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RideSearchResultDetailsFragmentArgs {
      // The class loader is set before anything is read from the bundle.
      bundle.classLoader = RideSearchResultDetailsFragmentArgs::class.java.classLoader
      val __id : Int?
      if (bundle.containsKey("id")) {
        // getInt returns 0 when the value stored under "id" is not an Int.
        __id = bundle.getInt("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return RideSearchResultDetailsFragmentArgs(__id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RideSearchResultDetailsFragmentArgs {
      val __id : Int?
      if (savedStateHandle.contains("id")) {
        // A key that is present but holds null passes the contains check; the !! on the return
        // line then throws NullPointerException.
        __id = savedStateHandle["id"]
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return RideSearchResultDetailsFragmentArgs(__id!!)
    }
  }
}
