/*
 * Holds this screen's single id argument and converts it to and from a Bundle or a
 * SavedStateHandle, in each direction under the key "id".
 */
package com.elviren.profile.foreignprofile

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ForeignProfileFragmentArgs(
  val id: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    return result
  }

  /**
   * Both readers follow the same rules: a missing "id" key yields the empty default, while a key
   * that is present with a null value throws IllegalArgumentException.
   */
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForeignProfileFragmentArgs {
      // Set before reading, so the Bundle unparcels its contents with this module's class loader.
      bundle.setClassLoader(ForeignProfileFragmentArgs::class.java.classLoader)
      val __id : String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        __id = ""
      }
      return ForeignProfileFragmentArgs(__id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ForeignProfileFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        __id = ""
      }
      return ForeignProfileFragmentArgs(__id)
    }
  }
}
