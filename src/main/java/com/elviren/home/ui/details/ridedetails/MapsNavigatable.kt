/*
 * Exposes turn-by-turn navigation results as events and accepts requests for one or several
 * destinations. Results arrive through mapsData, not as return values.
 */
package com.elviren.home.ui.details.ridedetails

import androidx.lifecycle.LiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.util.misc.Event

interface MapsNavigatable {
    val mapsData: LiveData<Event<Resource<NavigationUri>>>

    fun navigateToAddress(location: Location)
    fun navigateMultipleAddresses(location: List<Location>)
}
