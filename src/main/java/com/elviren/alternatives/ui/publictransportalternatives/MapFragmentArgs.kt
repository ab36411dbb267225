/*
 * Carries the single required MapData argument for the map screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "mapData". The writers choose putParcelable or
 * putSerializable by checking at runtime which interface MapData's class implements, and they
 * throw UnsupportedOperationException if it implements neither. The readers accept either stored
 * form. They reject a missing key and a null value with IllegalArgumentException, so a
 * MapFragmentArgs never holds a missing mapData.
 */
package com.elviren.alternatives.ui.publictransportalternatives

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MapFragmentArgs(
    val mapData: MapData
) : NavArgs {
    /**
     * Parcelable is tested before Serializable, so a MapData that implements both is stored as a
     * Parcelable. The result depends only on MapData's class, so every call takes the same branch.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MapData::class.java)) {
            result.putParcelable("mapData", this.mapData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MapData::class.java)) {
            result.putSerializable("mapData", this.mapData as Serializable)
        } else {
            throw UnsupportedOperationException(MapData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, with the same branch order and the same exception
     * for a MapData that is neither Parcelable nor Serializable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MapData::class.java)) {
            result.set("mapData", this.mapData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MapData::class.java)) {
            result.set("mapData", this.mapData as Serializable)
        } else {
            throw UnsupportedOperationException(MapData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The bundle's class loader is set before reading so that it can unparcel MapData, a
            // class the default loader may not see.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            val __mapData : MapData?
            if (bundle.containsKey("mapData")) {
                if (Parcelable::class.java.isAssignableFrom(MapData::class.java) ||
                        Serializable::class.java.isAssignableFrom(MapData::class.java)) {
                    // A single bundle.get call serves both storage forms, and the cast to MapData?
                    // accepts whichever way the value was written.
                    __mapData = bundle.get("mapData") as MapData?
                } else {
                    throw UnsupportedOperationException(MapData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because mapData has no default value.
                if (__mapData == null) {
                    throw IllegalArgumentException("Argument \"mapData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mapData\" is missing and does not have an android:defaultValue")
            }
            return MapFragmentArgs(__mapData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapFragmentArgs {
            val __mapData : MapData?
            if (savedStateHandle.contains("mapData")) {
                if (Parcelable::class.java.isAssignableFrom(MapData::class.java) ||
                        Serializable::class.java.isAssignableFrom(MapData::class.java)) {
                    // The indexed get takes MapData? from the declared variable type. Unlike
                    // fromBundle, no class loader is set before reading.
                    __mapData = savedStateHandle["mapData"]
                } else {
                    throw UnsupportedOperationException(MapData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mapData == null) {
                    throw IllegalArgumentException("Argument \"mapData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mapData\" is missing and does not have an android:defaultValue")
            }
            return MapFragmentArgs(__mapData)
        }
    }
}
