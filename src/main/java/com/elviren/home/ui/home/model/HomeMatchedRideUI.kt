/*
 * Models matched rides for the home screen as a closed hierarchy, split first into past and
 * present rides and then into passenger and driver variants. Every concrete variant is a data
 * class, so equality and copy cover all of its constructor fields. Because the classes are sealed,
 * a when over HomeMatchedRideUI can name the four leaf types without an else branch, and adding a
 * variant forces those branches to change.
 */
package com.elviren.home.ui.home.model

import com.elviren.basedomain.model.OptionalMatchingStatus
import com.elviren.basedomain.model.ridedetails.ParkingState
import com.elviren.basedomain.model.ridedetails.PoolCarState
import com.elviren.baseui.model.PersonUI
import com.elviren.home.ui.home.model.PointUI.EndPointUI
import com.elviren.home.ui.home.model.PointUI.StartPointUI

/**
 * Re-declares the start point, end point and recurrence flag from HomeRideUI as abstract, and adds
 * ride info, a missed-messages flag and a match id that every variant must supply.
 */
sealed class HomeMatchedRideUI : HomeRideUI() {

    abstract override val startPointUI: StartPointUI
    abstract override val endPointUI: EndPointUI
    abstract override val isRecurrence: Boolean
    abstract val rideInfoUI: RideInfoUI
    abstract val hasMissedMessages: Boolean
    abstract val matchId: String

    sealed class PastMatchedRideUI : HomeMatchedRideUI() {
        /**
         * Typed as the general PersonUI rather than Driver or Passenger, so one list can hold
         * people of either role.
         */
        abstract val peopleToRate: List<PersonUI>

        data class PassengerMatchedRideUiWithPendingRatings(
            override val matchId: String,
            override val hasMissedMessages: Boolean,
            override val intentId: String,
            override val peopleToRate: List<PersonUI>,
            val driver: PersonUI.Driver,
            override val startPointUI: StartPointUI,
            override val endPointUI: EndPointUI,
            override val rideInfoUI: RideInfoUI,
            override val isRecurrence: Boolean
        ) : PastMatchedRideUI()

        /**
         * Matches the present driver variant except that it adds peopleToRate and has no
         * optionalMatching.
         */
        data class DriverMatchedRideUiWithPendingRatings(
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            val passengers: List<PersonUI.Passenger>,
            override val matchId: String,
            override val hasMissedMessages: Boolean,
            override val intentId: String,
            override val peopleToRate: List<PersonUI>,
            override val startPointUI: StartPointUI,
            override val endPointUI: EndPointUI,
            override val rideInfoUI: RideInfoUI,
            override val isRecurrence: Boolean
        ) : PastMatchedRideUI()
    }

    sealed class PresentMatchedRideUI : HomeMatchedRideUI() {

        /**
         * The passenger variants hold a single driver, while the driver variants hold a list of
         * passengers.
         */
        data class PassengerMatchedRideUI(
            val driver: PersonUI.Driver,
            override val hasMissedMessages: Boolean,
            override val matchId: String,
            override val intentId: String,
            override val startPointUI: StartPointUI,
            override val endPointUI: EndPointUI,
            override val rideInfoUI: RideInfoUI,
            override val isRecurrence: Boolean
        ) : PresentMatchedRideUI()

        /**
         * Of the four variants, only this one carries optionalMatching.
         */
        data class DriverMatchedRideUI(
            val parking: ParkingState,
            val poolCarState: PoolCarState,
            val passengers: List<PersonUI.Passenger>,
            val optionalMatching: OptionalMatchingStatus,
            override val hasMissedMessages: Boolean,
            override val matchId: String,
            override val intentId: String,
            override val startPointUI: StartPointUI,
            override val endPointUI: EndPointUI,
            override val rideInfoUI: RideInfoUI,
            override val isRecurrence: Boolean
        ) : PresentMatchedRideUI()
    }
}
