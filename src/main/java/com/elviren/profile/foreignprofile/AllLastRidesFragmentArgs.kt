/*
 * Turns a navigation Bundle into a typed holder for userId and fails fast with
 * IllegalArgumentException when the key is absent or holds null.
 */
package com.elviren.profile.foreignprofile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the screen: one required string, userId, read by navArgs() through
 * fromBundle.
 */
data class AllLastRidesFragmentArgs(
    val userId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllLastRidesFragmentArgs {
            // The class loader is set before any key is read, so unparceling the bundle's contents
            // resolves classes through this app's loader.
            bundle.classLoader = AllLastRidesFragmentArgs::class.java.classLoader
            // A key present with a null value passes this check and is caught by the next one, so
            // the two messages tell absence and null apart.
            if (!bundle.containsKey("userId")) {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __userId = bundle.getString("userId")
                ?: throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
            return AllLastRidesFragmentArgs(__userId)
        }
    }
}
