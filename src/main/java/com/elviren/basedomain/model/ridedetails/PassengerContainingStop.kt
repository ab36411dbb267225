/*
 * Models the stops of a ride that carry a list of passengers, as a sealed subtype of Stop. Every
 * variant overrides location and addressAndTime from Stop and adds passengers; the drop-off,
 * driver-arrival and combined variants also carry a separate list of PassengerWithCost. All
 * variants are plain data classes, so equality and copy cover every field.
 */
package com.elviren.basedomain.model.ridedetails

import com.elviren.basedomain.model.PassengerWithCost
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.Occupant

sealed class PassengerContainingStop : Stop() {
    abstract val passengers: List<Occupant.Passenger>

    /**
     * Abstract but not sealed, so a when over PickupOrDropoff needs an else branch; exhaustive
     * checks hold only for the direct subtypes of PassengerContainingStop.
     */
    abstract class PickupOrDropoff : PassengerContainingStop() {
        abstract override val addressAndTime: StopAddressAndTime

        data class PassengerPickupStop(
            override val location: Location,
            override val addressAndTime: StopAddressAndTime,
            override val passengers: List<Occupant.Passenger>,
        ) : PickupOrDropoff()

        // The passengers and passengersWithCost lists are independent, and nothing here checks
        // that they hold the same passengers.
        data class PassengerDropOffStop(
            override val location: Location,
            override val addressAndTime: StopAddressAndTime,
            override val passengers: List<Occupant.Passenger>,
            val passengersWithCost: List<PassengerWithCost>,
        ) : PickupOrDropoff()
    }

    data class DriverDepartureStop(
        override val location: Location,
        override val addressAndTime: StopAddressAndTime,
        override val passengers: List<Occupant.Passenger>,
    ) : PassengerContainingStop()

    /**
     * The driver arrival carries passenger costs alongside passengers, as a drop-off does.
     */
    data class DriverArrivalStop(
        override val location: Location,
        override val addressAndTime: StopAddressAndTime,
        override val passengers: List<Occupant.Passenger>,
        val passengersWithCost: List<PassengerWithCost>,
    ) : PassengerContainingStop()

    /**
     * Holds passengers and a dropOff list of costed passengers in one stop, and nothing checks how
     * the two lists relate.
     */
    data class CombinedStop(
        override val location: Location,
        override val addressAndTime: StopAddressAndTime,
        override val passengers: List<Occupant.Passenger>,
        val dropOff: List<PassengerWithCost>,
    ) : PassengerContainingStop()
}
