/*
 * Holds the three required string arguments for the pending ratings screen and converts them to
 * and from a Bundle or a SavedStateHandle. Both writers use the same three keys that the two
 * reading factories look up, so anything written by toBundle or toSavedStateHandle can be read
 * back by the matching factory. Each reader checks matchId, then rideId, then clickedPersonId, and
 * throws IllegalArgumentException at the first key that is absent or holds null, so it never
 * builds a partly filled instance.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PendingRatingsFragmentArgs(
  val matchId: String,
  val rideId: String,
  val clickedPersonId: String,
) : NavArgs {
  /**
   * These key strings must match the ones read in fromBundle; renaming a key on one side only
   * makes every later read fail with the missing-argument exception.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("matchId", this.matchId)
    result.putString("rideId", this.rideId)
    result.putString("clickedPersonId", this.clickedPersonId)
    return result
  }

  /**
   * Uses the same keys as toBundle, so the result can be passed to fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("matchId", this.matchId)
    result.set("rideId", this.rideId)
    result.set("clickedPersonId", this.clickedPersonId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PendingRatingsFragmentArgs {
      // The bundle's class loader is set before any value is read, so unparcelling its contents
      // resolves classes through the loader of this class.
      bundle.classLoader = PendingRatingsFragmentArgs::class.java.classLoader
      val __matchId : String?
      if (bundle.containsKey("matchId")) {
        __matchId = bundle.getString("matchId")
        if (__matchId == null) {
          throw IllegalArgumentException("Argument \"matchId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
      }
      val __rideId : String?
      if (bundle.containsKey("rideId")) {
        __rideId = bundle.getString("rideId")
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      val __clickedPersonId : String?
      if (bundle.containsKey("clickedPersonId")) {
        __clickedPersonId = bundle.getString("clickedPersonId")
        if (__clickedPersonId == null) {
          throw IllegalArgumentException("Argument \"clickedPersonId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clickedPersonId\" is missing and does not have an android:defaultValue")
      }
      // All three locals are known to be non-null here because every null or missing branch above
      // throws, so the non-null constructor accepts them.
      return PendingRatingsFragmentArgs(__matchId, __rideId, __clickedPersonId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PendingRatingsFragmentArgs {
      // Mirrors fromBundle with the same check order and messages, except that no class loader
      // needs to be set on a SavedStateHandle.
      val __matchId : String?
      if (savedStateHandle.contains("matchId")) {
        __matchId = savedStateHandle["matchId"]
        if (__matchId == null) {
          throw IllegalArgumentException("Argument \"matchId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
      }
      val __rideId : String?
      if (savedStateHandle.contains("rideId")) {
        __rideId = savedStateHandle["rideId"]
        if (__rideId == null) {
          throw IllegalArgumentException("Argument \"rideId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rideId\" is missing and does not have an android:defaultValue")
      }
      val __clickedPersonId : String?
      if (savedStateHandle.contains("clickedPersonId")) {
        __clickedPersonId = savedStateHandle["clickedPersonId"]
        if (__clickedPersonId == null) {
          throw IllegalArgumentException("Argument \"clickedPersonId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clickedPersonId\" is missing and does not have an android:defaultValue")
      }
      return PendingRatingsFragmentArgs(__matchId, __rideId, __clickedPersonId)
    }
  }
}
