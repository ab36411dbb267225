/*
 * Bundles everything the ride wizard gathers into one immutable data class, so each change yields
 * a new value through copy: role, the outward and return legs with points, comments, stopovers and
 * ride type, then vehicle, seats, detour and flags.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Role

/**
 * role, returnTripState, vehicleChoice, detour and three of the flags have no default, so every
 * construction must pass them.
 */
data class RideWizard(
    val role: Role?,
    val outwardsStartPoint: AddressWithLocation? = null,
    val outwardsTripStartComment: String = "",
    val outwardsEndPoint: AddressWithLocation? = null,
    val outwardsTripEndComment: String = "",
    val outwardsStopovers: List<AddressWithLocation> = emptyList(),
    val outwardsRideType: RideType? = null,
    val returnStartPoint: AddressWithLocation? = null,
    val returnTripStartComment: String = "",
    val returnEndPoint: AddressWithLocation? = null,
    val returnTripEndComment: String = "",
    val returnStopovers: List<AddressWithLocation> = emptyList(),
    val returnRideType: RideType? = null,
    val returnTripState: ReturnTripState,
    val vehicleChoice: VehicleChoice,
    val freeSeats: Int = DEFAULT_FREE_SEATS,
    val detour: Int,
    val isAutoMatching: Boolean,
    val isCostSharing: Boolean,
    val isBusinessTrip: Boolean,
    val isLadiesOnly: Boolean = false,
    val wizardMode: WizardMode = WizardMode.New
)
