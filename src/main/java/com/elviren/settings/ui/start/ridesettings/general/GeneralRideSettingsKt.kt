/*
 * Maps the domain settings-with-visibility model into the screen's GeneralRideSettings snapshot,
 * and the JvmName annotation fixes the Java class name for this top-level function.
 */
@file:JvmName("GeneralRideSettingsKt")

package com.elviren.settings.ui.start.ridesettings.general

import com.elviren.basedomain.usecase.settings.GeneralRideSettingsWithVisibility

/**
 * Ride values come from the nested generalRideSettings, while cost-sharing enablement, CTA and
 * matching-group visibility come from the wrapper itself.
 */
fun GeneralRideSettingsWithVisibility.fromDomainModel(): GeneralRideSettings {
    // The travel-with choice and its full option list are flattened out of travelWithSelection,
    // and standardRole becomes defaultRole.
    return GeneralRideSettings(
        isReturnTripEnabled = this.generalRideSettings.isReturnTripEnabled,
        selectedTravelWith = this.generalRideSettings.travelWithSelection.travelWith,
        allTravelWithOptions = this.generalRideSettings.travelWithSelection.allOptions,
        defaultRole = this.generalRideSettings.standardRole,
        hasCostSharing = this.generalRideSettings.hasCostSharing,
        isCostSharingEnabled = this.isCostSharingEnabled,
        canShowCta = this.canShowCta,
        isMatchingGroupVisible = this.isMatchingGroupVisible,
    )
}
