/*
 * Maps remote public-transport routes into two domain shapes. The basic alternative keeps each
 * section's type and times. The detailed alternative also resolves a street address for each
 * section's departure and arrival. The detailed path needs a caller-supplied suspend lookup, so it
 * must run in a coroutine. Both paths share the transport-mode mapping, and both fall back to
 * defaults when a section has no transport or travel summary.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.usecase.alternatives.AlternativeStartEnd
import com.elviren.basedomain.usecase.alternatives.BasicPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.BasicSection
import com.elviren.basedomain.usecase.alternatives.DetailedPublicTransportAlternative
import com.elviren.basedomain.usecase.alternatives.DetailedSection
import com.elviren.basedomain.usecase.alternatives.PublicTransportType

data class PublicTransportRouteRemote(
    val id: String,
    val sections: List<PublicTransportSectionRemote>
)

fun PublicTransportRouteRemote.toBasicPublicTransportAlternativeDomain(): BasicPublicTransportAlternative {
    return BasicPublicTransportAlternative(
        id = id,
        basicSections = sections.map {
            it.toBasicSectionDomain()
        }
    )
}

/**
 * The lookup is called twice per section, departure before arrival, one call after another. A
 * route with three sections makes six calls, and an exception from any call aborts the whole
 * mapping.
 */
suspend fun PublicTransportRouteRemote.toDetailedPublicTransportAlternativeDomain(
    coordinatesToStreetAddress: suspend (lat: Double, lon: Double) -> StreetAddress
): DetailedPublicTransportAlternative {
    return DetailedPublicTransportAlternative(
        id = id,
        detailedSections = sections.map { sectionRemote ->
            val departureAddress = coordinatesToStreetAddress(
                sectionRemote.departure.place.location.lat,
                sectionRemote.departure.place.location.lng
            )
            val arrivalAddress = coordinatesToStreetAddress(
                sectionRemote.arrival.place.location.lat,
                sectionRemote.arrival.place.location.lng
            )
            sectionRemote.toDetailedSectionDomain(
                departureAddress = departureAddress,
                arrivalAddress = arrivalAddress
            )
        }
    )
}

/**
 * A section with no transport counts as pedestrian, and a missing travel summary gives a duration
 * of 0. toLocalDateTime drops the offset without converting the time zone, so 10:00+02:00 becomes
 * 10:00.
 */
fun PublicTransportSectionRemote.toBasicSectionDomain(): BasicSection {
    return BasicSection(
        type = transport?.toTransportString() ?: PublicTransportType.Pedestrian,
        departureTime = departure.time.toLocalDateTime(),
        duration = travelSummary?.duration ?: 0,
        arrivalTime = arrival.time.toLocalDateTime()
    )
}

/**
 * A missing transport name, headsign or polyline becomes an empty string, and a missing length
 * becomes 0, so none of these fields is passed null.
 */
fun PublicTransportSectionRemote.toDetailedSectionDomain(
    departureAddress: StreetAddress,
    arrivalAddress: StreetAddress,
) = DetailedSection(
    type = transport?.toTransportString() ?: PublicTransportType.Pedestrian,
    start = departure.toStartEndDomain(departureAddress),
    end = arrival.toStartEndDomain(arrivalAddress),
    transportName = transport?.name ?: "",
    transportHeadsign = transport?.headsign ?: "",
    duration = travelSummary?.duration ?: 0,
    lengthInMeters = travelSummary?.length ?: 0,
    polyline = polyline ?: ""
)

/**
 * The place name is trimmed, so " Main St " becomes "Main St", and a null name becomes an empty
 * string.
 */
fun PointRemote.toStartEndDomain(streetAddress: StreetAddress) = AlternativeStartEnd(
    coordinates = place.location.toDomainModel(),
    address = streetAddress,
    name = place.name?.trim() ?: "",
    time = time.toLocalDateTime()
)

/**
 * Mode strings are matched case-sensitively. Any other value, such as "Bus" with a capital B,
 * falls back to Pedestrian, the same result as a section with no transport.
 */
fun TransportRemote.toTransportString(): PublicTransportType = when (this.mode) {
    "privateBus" -> PublicTransportType.Bus.PrivateBus
    "busRapid" -> PublicTransportType.Bus.BusRapid
    "cityTrain" -> PublicTransportType.Train.CityTrain
    "interRegionalTrain" -> PublicTransportType.Train.InterregionalTrain
    "highSpeedTrain" -> PublicTransportType.Train.HighSpeedTrain
    "subway" -> PublicTransportType.Train.Subway
    "intercityTrain" -> PublicTransportType.Train.IntercityTrain
    "monorail" -> PublicTransportType.Train.Monorail
    "bus" -> PublicTransportType.Bus.NormalBus
    "regionalTrain" -> PublicTransportType.Train.RegionalTrain
    "lightRail" -> PublicTransportType.Train.Lightrail
    else -> PublicTransportType.Pedestrian
}
