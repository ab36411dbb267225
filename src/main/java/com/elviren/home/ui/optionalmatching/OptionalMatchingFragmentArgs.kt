/*
 * Carries the single required intentId navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "intentId". Both readers throw IllegalArgumentException when
 * the key is missing or holds null, so any instance built through them has a non-null id.
 */
package com.elviren.home.ui.optionalmatching

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OptionalMatchingFragmentArgs(
  val intentId: String
) : NavArgs {
  /**
   * The key must match the one read in fromBundle and fromSavedStateHandle for a round trip to
   * restore the same id.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("intentId", this.intentId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("intentId", this.intentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OptionalMatchingFragmentArgs {
      // Setting the class loader before reading lets the Bundle unparcel its contents with this
      // module's classes.
      bundle.setClassLoader(OptionalMatchingFragmentArgs::class.java.classLoader)
      val __intentId : String?
      if (bundle.containsKey("intentId")) {
        __intentId = bundle.getString("intentId")
        if (__intentId == null) {
          throw IllegalArgumentException("Argument \"intentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"intentId\" is missing and does not have an android:defaultValue")
      }
      return OptionalMatchingFragmentArgs(__intentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OptionalMatchingFragmentArgs {
      val __intentId : String?
      if (savedStateHandle.contains("intentId")) {
        // The indexed get is untyped, so the value is read as String? and null-checked before the
        // constructor receives it.
        __intentId = savedStateHandle["intentId"]
        if (__intentId == null) {
          throw IllegalArgumentException("Argument \"intentId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"intentId\" is missing and does not have an android:defaultValue")
      }
      return OptionalMatchingFragmentArgs(__intentId)
    }
  }
}
