/*
 * Carries the two arguments of the location-add screen, a location type string and a first-steps
 * flag, between a Navigation Bundle or SavedStateHandle and a typed object. toBundle and
 * toSavedStateHandle write both values under fixed keys, and fromBundle and fromSavedStateHandle
 * read them back under the same keys. Both readers throw IllegalArgumentException when either
 * value is missing or null.
 */
package com.elviren.profile.myprofile.locations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class LocationAddFragmentArgs(
  public val locationType: String,
  public val isFromFirstSteps: Boolean
) : NavArgs {
  /**
   * These keys must match the ones fromBundle reads, or a round trip fails with a missing-argument
   * exception.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("locationType", this.locationType)
    result.putBoolean("isFromFirstSteps", this.isFromFirstSteps)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["locationType"] = this.locationType
    result["isFromFirstSteps"] = this.isFromFirstSteps
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as LocationAddFragmentArgs

    if (locationType != other.locationType) return false
    if (isFromFirstSteps != other.isFromFirstSteps) return false

    return true
  }

  /**
   * Combines both fields as 31 * hash(locationType) + hash(isFromFirstSteps), covering the same
   * fields that equals compares.
   */
  override fun hashCode(): Int {
    var result = locationType.hashCode()
    result = 31 * result + isFromFirstSteps.hashCode()
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LocationAddFragmentArgs {
      // Sets this class's loader on the bundle before any read, so values it has to unparcel are
      // resolved with it.
      bundle.setClassLoader(LocationAddFragmentArgs::class.java.classLoader)
      val __locationType : String?
      if (bundle.containsKey("locationType")) {
        __locationType = bundle.getString("locationType")
        if (__locationType == null) {
          throw IllegalArgumentException("Argument \"locationType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationType\" is missing and does not have an android:defaultValue")
      }
      val __isFromFirstSteps : Boolean
      if (bundle.containsKey("isFromFirstSteps")) {
        // getBoolean cannot report null, so only the key's presence is checked; a value of another
        // type under this key reads as false.
        __isFromFirstSteps = bundle.getBoolean("isFromFirstSteps")
      } else {
        throw IllegalArgumentException("Required argument \"isFromFirstSteps\" is missing and does not have an android:defaultValue")
      }
      return LocationAddFragmentArgs(__locationType, __isFromFirstSteps)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationAddFragmentArgs {
      val __locationType : String?
      if (savedStateHandle.contains("locationType")) {
        __locationType = savedStateHandle["locationType"]
        if (__locationType == null) {
          throw IllegalArgumentException("Argument \"locationType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationType\" is missing and does not have an android:defaultValue")
      }
      val __isFromFirstSteps : Boolean?
      if (savedStateHandle.contains("isFromFirstSteps")) {
        // Unlike the Bundle path, the handle yields a nullable Boolean, so a stored null is
        // rejected here instead of becoming false.
        __isFromFirstSteps = savedStateHandle["isFromFirstSteps"]
        if (__isFromFirstSteps == null) {
          throw IllegalArgumentException("Argument \"isFromFirstSteps\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isFromFirstSteps\" is missing and does not have an android:defaultValue")
      }
      return LocationAddFragmentArgs(__locationType, __isFromFirstSteps)
    }
  }
}
