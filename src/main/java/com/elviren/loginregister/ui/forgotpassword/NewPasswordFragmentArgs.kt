/*
 * Holds the two string arguments of the new-password screen and converts them to and from a Bundle
 * or a SavedStateHandle. Both readers apply the same rule to each key: a missing key falls back to
 * an empty string, and a key that is present but null raises IllegalArgumentException. Both
 * writers always store both keys, so reading back what was written gives an equal object.
 */
package com.elviren.loginregister.ui.forgotpassword

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewPasswordFragmentArgs(
  val exchangeId: String = "",
  val rprq: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("exchangeId", this.exchangeId)
    result.putString("rprq", this.rprq)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("exchangeId", this.exchangeId)
    result.set("rprq", this.rprq)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewPasswordFragmentArgs {
      bundle.setClassLoader(NewPasswordFragmentArgs::class.java.classLoader)
      val __exchangeId : String?
      if (bundle.containsKey("exchangeId")) {
        __exchangeId = bundle.getString("exchangeId")
        if (__exchangeId == null) {
          throw IllegalArgumentException("Argument \"exchangeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __exchangeId = ""
      }
      val __rprq : String?
      if (bundle.containsKey("rprq")) {
        __rprq = bundle.getString("rprq")
        if (__rprq == null) {
          throw IllegalArgumentException("Argument \"rprq\" is marked as non-null but was passed a null value.")
        }
      } else {
        __rprq = ""
      }
      return NewPasswordFragmentArgs(__exchangeId, __rprq)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewPasswordFragmentArgs {
      val __exchangeId : String?
      if (savedStateHandle.contains("exchangeId")) {
        __exchangeId = savedStateHandle["exchangeId"]
        if (__exchangeId == null) {
          throw IllegalArgumentException("Argument \"exchangeId\" is marked as non-null but was passed a null value")
        }
      } else {
        __exchangeId = ""
      }
      val __rprq : String?
      if (savedStateHandle.contains("rprq")) {
        __rprq = savedStateHandle["rprq"]
        if (__rprq == null) {
          throw IllegalArgumentException("Argument \"rprq\" is marked as non-null but was passed a null value")
        }
      } else {
        __rprq = ""
      }
      return NewPasswordFragmentArgs(__exchangeId, __rprq)
    }
  }
}
