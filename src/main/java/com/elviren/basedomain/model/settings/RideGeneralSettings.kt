/*
 * Groups the general ride options: return trips, travel-with selection and cost sharing, plus a
 * standard role that may be null.
 */
package com.elviren.basedomain.model.settings

import com.elviren.basedomain.model.TravelWithSelectionWithOptions
import com.elviren.basedomain.model.core.Role

data class RideGeneralSettings(
    val isReturnTripEnabled: Boolean,
    val travelWithSelection: TravelWithSelectionWithOptions,
    val standardRole: Role?,
    val hasCostSharing: Boolean
)
