/*
 * Carries one required flag, openFollowingTab, into the pager screen. It converts the flag to and
 * from a Bundle and a SavedStateHandle under the same key. Both readers throw
 * IllegalArgumentException when the key is absent instead of falling back to a default.
 */
package com.elviren.profile.myprofile.followerfollowing

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FollowerFollowingPagerFragmentArgs(
    val openFollowingTab: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("openFollowingTab", this.openFollowingTab)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("openFollowingTab", this.openFollowingTab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowerFollowingPagerFragmentArgs {
            // Sets the class loader before the bundle is read.
            bundle.classLoader = FollowerFollowingPagerFragmentArgs::class.java.classLoader
            val __openFollowingTab : Boolean
            // Checked first because getBoolean returns false for an absent key, which would hide a
            // missing argument.
            if (bundle.containsKey("openFollowingTab")) {
                __openFollowingTab = bundle.getBoolean("openFollowingTab")
            } else {
                throw IllegalArgumentException("Required argument \"openFollowingTab\" is missing and does not have an android:defaultValue")
            }
            return FollowerFollowingPagerFragmentArgs(__openFollowingTab)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FollowerFollowingPagerFragmentArgs {
            val __openFollowingTab : Boolean?
            if (savedStateHandle.contains("openFollowingTab")) {
                __openFollowingTab = savedStateHandle["openFollowingTab"]
                // A handle can hold a null under the key, and a non-nullable boolean cannot accept
                // it, so a stored null is rejected.
                if (__openFollowingTab == null) {
                    throw IllegalArgumentException("Argument \"openFollowingTab\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openFollowingTab\" is missing and does not have an android:defaultValue")
            }
            return FollowerFollowingPagerFragmentArgs(__openFollowingTab)
        }
    }
}
