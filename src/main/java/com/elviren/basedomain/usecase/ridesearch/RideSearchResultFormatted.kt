package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Role
import java.time.LocalDateTime

/**
 * Formatted ride search results
 * * id => ride id
 * * departure => departure address
 * * departureTime => departure time
 * * arrival => arrival address
 * * arrivalTime => arrival time
 * * formattedDepartureDate => departure date as String
 * * formattedDepartureTime => departure time as String
 * * formattedArrivalTime =>  arrival time as String
 * * formattedArrivalDate => arrival date as String
 * * startDistanceType => distance type at the start
 * * endDistanceType => distance type at the end
 * * person => person of the ride
 * * isElectricCar => return true/false depending on if the ride is offered by an electric car
 * * personRole => role of the person
 */
data class RideSearchResultFormatted(
    val id: Int,
    val departure: AddressWithValue,
    val departureTime: LocalDateTime,
    val arrival: AddressWithValue,
    val arrivalTime: LocalDateTime,
    val formattedDepartureDate: String,
    val formattedDepartureTime: String,
    val formattedArrivalTime: String,
    val formattedArrivalDate: String,
    val startDistanceType: DistanceType,
    val endDistanceType: DistanceType,
    val person: Person,
    val isElectricCar: Boolean,
    val personRole: Role,
)
