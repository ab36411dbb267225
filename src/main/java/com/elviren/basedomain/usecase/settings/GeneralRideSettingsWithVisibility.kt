/*
 * Bundles general ride settings with three visibility flags, all of which GetGeneralRideSettings
 * computes and fills.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.model.settings.RideGeneralSettings

data class GeneralRideSettingsWithVisibility(
    val generalRideSettings: RideGeneralSettings,
    val isCostSharingEnabled: Boolean,
    val canShowCta: Boolean,
    val isMatchingGroupVisible: Boolean
)
