/*
 * Carries the chat group id the chat screen requires, converting it to and from a Bundle or a
 * SavedStateHandle. Instances write groupId under the key "groupId". The companion reads it back
 * and throws IllegalArgumentException for a missing key or a null value.
 */
package com.elviren.chat

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatFragmentArgs(
  val groupId: String,
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    this.putString("groupId", this@ChatFragmentArgs.groupId)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
    it.set("groupId", this.groupId)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = ChatFragmentArgs::class.java.classLoader
      val __groupId : String?
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getString("groupId")
        if (__groupId == null) {
          throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__groupId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
      val __groupId : String?
      if (savedStateHandle.contains("groupId")) {
        __groupId = savedStateHandle["groupId"]
        if (__groupId == null) {
          throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      return ChatFragmentArgs(__groupId)
    }
  }
}
