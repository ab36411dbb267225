/*
 * Builds the navigation action from the details screen to the map screen. The action carries its
 * action id and packs MapData into a Bundle under "mapData", the key that MapFragmentArgs reads
 * back. The private constructor leaves the companion factory as the only way to obtain the action.
 */
package com.elviren.alternatives.ui.publictransportalternatives

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elviren.alternatives.R
import java.io.Serializable

class PublicTransportAlternativeDetailsFragmentDirections private constructor() {
    private data class ActionPublicTransportAlternativeDetailsToMapFragment(
        val mapData: MapData
    ) : NavDirections {
        override val actionId: Int = R.id.action_publicTransportAlternativeDetails_to_mapFragment

        /**
         * arguments is rebuilt on every read, choosing putParcelable or putSerializable in the
         * same order as MapFragmentArgs.toBundle and throwing if MapData implements neither.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MapData::class.java)) {
                    result.putParcelable("mapData", this.mapData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MapData::class.java)) {
                    result.putSerializable("mapData", this.mapData as Serializable)
                } else {
                    throw UnsupportedOperationException(MapData::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the action typed as NavDirections, so callers never see the private data class.
         */
        fun actionPublicTransportAlternativeDetailsToMapFragment(mapData: MapData):
                NavDirections = ActionPublicTransportAlternativeDetailsToMapFragment(mapData)
    }
}
