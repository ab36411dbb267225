/*
 * Reads the required string id from a navigation Bundle into a typed holder and throws
 * IllegalArgumentException when it is missing or null.
 */
package com.elviren.profile.myprofile.locations

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the screen: one required string, id, read by navArgs() through
 * fromBundle.
 */
data class LocationModifyFragmentArgs(
    val id: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationModifyFragmentArgs {
            // The class loader is assigned before the first lookup so that unparceling uses this
            // app's classes.
            bundle.classLoader = LocationModifyFragmentArgs::class.java.classLoader
            // This check only sees whether the key exists; an explicit null value is rejected by
            // the getString check below.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __id = bundle.getString("id")
                ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            return LocationModifyFragmentArgs(__id)
        }
    }
}
