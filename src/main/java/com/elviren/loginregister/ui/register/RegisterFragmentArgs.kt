/*
 * Holds the single referralId navigation argument for the register screen and converts it to and
 * from a Bundle and a SavedStateHandle, both keyed by the string "referralId". Reading from either
 * source keeps one rule: a missing key falls back to the empty default, and a key that is present
 * but holds null is rejected.
 */
package com.elviren.loginregister.ui.register

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RegisterFragmentArgs(
    val referralId: String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("referralId", this.referralId)
        return result
    }

    /**
     * Writes the same key as toBundle, so fromSavedStateHandle reads the value back unchanged.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("referralId", this.referralId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            bundle.classLoader = RegisterFragmentArgs::class.java.classLoader
            val __referralId : String?
            if (bundle.containsKey("referralId")) {
                __referralId = bundle.getString("referralId")
                if (__referralId == null) {
                    throw IllegalArgumentException("Argument \"referralId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __referralId = ""
            }
            return RegisterFragmentArgs(
                __referralId
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RegisterFragmentArgs {
            val __referralId : String?
            if (savedStateHandle.contains("referralId")) {
                __referralId = savedStateHandle["referralId"]
                if (__referralId == null) {
                    throw IllegalArgumentException("Argument \"referralId\" is marked as non-null but was passed a null value")
                }
            } else {
                __referralId = ""
            }
            return RegisterFragmentArgs(
                __referralId
            )
        }
    }
}
