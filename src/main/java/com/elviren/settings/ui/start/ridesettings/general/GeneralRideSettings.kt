/*
 * Holds an immutable snapshot of the general ride settings that the settings screen shows, built
 * from the domain model by fromDomainModel.
 */
package com.elviren.settings.ui.start.ridesettings.general

import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.model.core.TravelWith

/**
 * Being a data class, snapshots with equal fields compare equal, and defaultRole may be null.
 */
data class GeneralRideSettings(
    val isReturnTripEnabled: Boolean,
    val selectedTravelWith: TravelWith,
    val allTravelWithOptions: List<TravelWith>,
    val defaultRole: Role?,
    val hasCostSharing: Boolean,
    val isCostSharingEnabled: Boolean,
    val canShowCta: Boolean,
    val isMatchingGroupVisible: Boolean,
)
