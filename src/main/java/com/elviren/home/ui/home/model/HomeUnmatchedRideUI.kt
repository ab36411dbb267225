/*
 * Models ride searches for the home screen as a sealed hierarchy of three immutable data classes,
 * one per searching role, so a `when` over this type can cover every variant without an else
 * branch. Each variant supplies the same id, endpoints and flags, and the two passenger-capable
 * variants add parking and pool car state.
 */
package com.elviren.home.ui.home.model

import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState

sealed class HomeUnmatchedRideUI : HomeRideUI() {
    /**
     * Narrows the inherited point types, so callers get a StartPointUI and EndPointUI without
     * casting.
     */
    abstract override val startPointUI: PointUI.StartPointUI
    abstract override val endPointUI: PointUI.EndPointUI
    abstract val hasAlternatives: Boolean
    abstract override val isRecurrence: Boolean
    abstract val isNew: Boolean

    data class UnmatchedDriverRideSearchUI(
        override val intentId: String,
        override val startPointUI: PointUI.StartPointUI,
        override val endPointUI: PointUI.EndPointUI,
        override val hasAlternatives: Boolean,
        override val isRecurrence: Boolean,
        override val isNew: Boolean,
    ) : HomeUnmatchedRideUI()

    /**
     * Only this variant carries the optional matching status.
     */
    data class UnmatchedPassengerRideSearchUI(
        val parking: ParkingState,
        val poolCarState: PoolCarState,
        val optionalMatching: OptionalMatchingStatus,
        override val intentId: String,
        override val startPointUI: PointUI.StartPointUI,
        override val endPointUI: PointUI.EndPointUI,
        override val hasAlternatives: Boolean,
        override val isRecurrence: Boolean,
        override val isNew: Boolean,
    ) : HomeUnmatchedRideUI()

    /**
     * Generated equality compares every field, including isNew, so otherwise identical searches
     * differ when isNew changes.
     */
    data class UnmatchedDriverOrPassengerRideSearchUI(
        val parking: ParkingState,
        val poolCarState: PoolCarState,
        override val intentId: String,
        override val startPointUI: PointUI.StartPointUI,
        override val endPointUI: PointUI.EndPointUI,
        override val hasAlternatives: Boolean,
        override val isRecurrence: Boolean,
        override val isNew: Boolean,
    ) : HomeUnmatchedRideUI()
}
