/*
 * Holds the navigation arguments of the new search screen and converts them to and from a Bundle
 * or a SavedStateHandle, using the same five string keys. Every field has a default, and a missing
 * key yields that default, so both readers accept an empty container. The fragment treats -1 in
 * hint or iconRes as the signal to use its own hint string and pin icon, and it compares
 * searchMode with "extended".
 */
package com.elviren.baseui.common.searchnew

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewSearchFragmentArgs(
  val addressWithLocation: String? = null,
  val isDestination: Boolean = false,
  val hint: Int = -1,
  val searchMode: String = "default",
  val iconRes: Int = -1
) : NavArgs {
  /**
   * Writes all five keys, including a null addressWithLocation, so fromBundle later finds that key
   * present with a null value and keeps it null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("addressWithLocation", this.addressWithLocation)
    result.putBoolean("isDestination", this.isDestination)
    result.putInt("hint", this.hint)
    result.putString("searchMode", this.searchMode)
    result.putInt("iconRes", this.iconRes)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle on the result gives back equal
   * arguments.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("addressWithLocation", this.addressWithLocation)
    result.set("isDestination", this.isDestination)
    result.set("hint", this.hint)
    result.set("searchMode", this.searchMode)
    result.set("iconRes", this.iconRes)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewSearchFragmentArgs {
      bundle.classLoader = NewSearchFragmentArgs::class.java.classLoader
      val addressWithLocation: String?
      if (bundle.containsKey("addressWithLocation")) {
        addressWithLocation = bundle.getString("addressWithLocation")
      } else{
        addressWithLocation = null
      }
      val isDestination : Boolean
      if (bundle.containsKey("isDestination")) {
        isDestination = bundle.getBoolean("isDestination")
      } else{
        isDestination = false
      }
      val hint : Int
      if (bundle.containsKey("hint")) {
        hint = bundle.getInt("hint")
      } else{
        hint = -1
      }
      val searchMode : String
      if (bundle.containsKey("searchMode")) {
        // searchMode is non-nullable: if the key is present with a null value,
        // IllegalArgumentException is thrown instead of falling back to "default" as it would for
        // a missing key.
        searchMode = bundle.getString("searchMode") ?: throw IllegalArgumentException("Argument \"searchMode\" is marked as non-null but was passed a null value.")
      } else{
        searchMode = "default"
      }
      val iconRes : Int
      if (bundle.containsKey("iconRes")) {
        iconRes = bundle.getInt("iconRes")
      } else{
        iconRes = -1
      }
      return NewSearchFragmentArgs(addressWithLocation, isDestination, hint, searchMode, iconRes)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewSearchFragmentArgs {
      val addressWithLocation : String?
      if (savedStateHandle.contains("addressWithLocation")) {
        addressWithLocation = savedStateHandle["addressWithLocation"]
      } else{
        addressWithLocation = null
      }
      val isDestination : Boolean
      if (savedStateHandle.contains("isDestination")) {
        // A SavedStateHandle stores boxed values, so a key present with a null value for a
        // primitive argument throws instead of defaulting; hint and iconRes below behave the same
        // way.
        isDestination = savedStateHandle["isDestination"] ?: throw IllegalArgumentException("Argument \"isDestination\" of type boolean does not support null values")
      } else{
        isDestination = false
      }
      val hint : Int
      if (savedStateHandle.contains("hint")) {
        hint = savedStateHandle["hint"] ?: throw IllegalArgumentException("Argument \"hint\" of type integer does not support null values")
      } else{
        hint = -1
      }
      val searchMode : String
      if (savedStateHandle.contains("searchMode")) {
        searchMode = savedStateHandle["searchMode"] ?: throw IllegalArgumentException("Argument \"searchMode\" is marked as non-null but was passed a null value")
      } else{
        searchMode = "default"
      }
      val iconRes : Int
      if (savedStateHandle.contains("iconRes")) {
        iconRes = savedStateHandle["iconRes"] ?: throw IllegalArgumentException("Argument \"iconRes\" of type integer does not support null values")
      } else{
        iconRes = -1
      }
      return NewSearchFragmentArgs(addressWithLocation, isDestination, hint, searchMode, iconRes)
    }
  }
}
