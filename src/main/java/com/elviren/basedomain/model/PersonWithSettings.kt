/*
 * Gathers a person with their site, gamification data, general, driver and passenger ride
 * settings, feature list and two flags on site and organisation assignment.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.model.settings.RideDriverSettings
import com.elviren.basedomain.model.settings.RideGeneralSettings
import com.elviren.basedomain.model.settings.RidePassengerSettings

/**
 * Data class equality compares all nine properties, so two instances match only when every one is
 * equal.
 */
data class PersonWithSettings(
	val person: Person,
	val site: Site,
	val gamificationData: ProfileGamificationData,
	val generalSettings: RideGeneralSettings,
	val driverSettings: RideDriverSettings,
	val passengerSettings: RidePassengerSettings,
	val userFeatures: List<Feature>,
	val hasBeenAssignedSite: Boolean,
	val hasCompletedOrgAssignment: Boolean,
)
