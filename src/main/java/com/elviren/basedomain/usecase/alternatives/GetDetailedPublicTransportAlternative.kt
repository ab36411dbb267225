/*
 * Builds the detailed view of one public transport alternative. It loads the alternative's
 * sections by id and turns each section into a pedestrian or vehicle waypoint with short clock
 * times and address lines. It then inserts transfer times where a section's arrival differs from
 * the next section's departure. Map info and the total time from the first start to the last end
 * are added last. Because of the first() and last() calls on detailedSections, at least one
 * section is required.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.flatMap
import com.elviren.basedomain.repository.AlternativesRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.util.hoursMinutesDifference
import com.elviren.basedomain.util.secondsToMinutes
import com.elviren.util.CustomDateTimeFormatters

class GetDetailedPublicTransportAlternative(
    private val publicTransportRepository: AlternativesRepository,
    internal val customDateTimeFormatters: CustomDateTimeFormatters,
) : BaseUseCase<DetailedPublicTransportAlternativeResult, GetDetailedPublicTransportAlternative.GetDetailedPublicTransportAlternativeParams>() {
    override suspend fun execute(params: GetDetailedPublicTransportAlternativeParams): Either<Failure, DetailedPublicTransportAlternativeResult> =
        with(params) {
            // The lambda always returns right, so a failure can only come from the repository
            // call.
            publicTransportRepository.getDetailedPublicTransportAlternativeById(id).flatMap { result ->

                val totalTime =
                    result.detailedSections.first().start.time.hoursMinutesDifference(result.detailedSections.last().end.time)

                val waypoints =
                    result.detailedSections
                        .map { section ->
                            val startTime =
                                section.start.time.toLocalTime().let {
                                    customDateTimeFormatters.formatShortHourMinute(it)
                                }
                            val endTime =
                                section.end.time
                                    .toLocalTime()
                                    .let {
                                        customDateTimeFormatters.formatShortHourMinute(
                                            it,
                                        )
                                    }

                            // An unnamed stop uses its street as title and "postCode city" as
                            // subtitle. A named stop uses its name as title and puts the street on
                            // a line above "postCode city": name "Central" gives title "Central"
                            // and subtitle "Main St\n12345 Town".
                            val (startTitle, startSubtitle) =
                                if (section.start.name == "") {
                                    section.start.address.street to "${section.start.address.postCode} ${section.start.address.city}"
                                } else {
                                    section.start.name to "${section.start.address.street}\n${section.start.address.postCode} ${section.start.address.city}"
                                }

                            // The end title is always the street, even when the end stop has a
                            // name.
                            val endTitle = section.end.address.street

                            // Any type other than Pedestrian becomes a Vehicle, which keeps the
                            // section type, transport name and headsign.
                            val waypoint =
                                if (section.type is PublicTransportType.Pedestrian) {
                                    PublicTransportWaypoint.TransportWaypoint.Pedestrian(
                                        departureTime = startTime,
                                        arrivalTime = endTime,
                                        name = startTitle,
                                        departureAddress = startSubtitle,
                                        arrivalAddress = endTitle,
                                        departureLocation = section.start.coordinates,
                                        arrivalLocation = section.end.coordinates,
                                        distance = section.lengthInMeters.toString(),
                                        walkingTimeMinutes = section.duration.secondsToMinutes().toString(),
                                    )
                                } else {
                                    PublicTransportWaypoint.TransportWaypoint.Vehicle(
                                        startTitle,
                                        startTime,
                                        endTime,
                                        startSubtitle,
                                        endTitle,
                                        section.start.coordinates,
                                        section.end.coordinates,
                                        section.type,
                                        section.transportName,
                                        section.transportHeadsign,
                                    )
                                }
                            // The full start and end date-times are kept beside the waypoint so
                            // transfer gaps are computed from real times rather than formatted
                            // strings.
                            WaypointWithDepartureAndArrival(section.start.time, section.end.time, waypoint)
                        }

                // Add a transfer time between consecutive waypoints whose arrival and next departure differ,
                // except between two pedestrian sections
                fun List<WaypointWithDepartureAndArrival>.addTransfers(): List<PublicTransportWaypoint> =
                    zipWithNext { left, right ->
                        if (left.waypoint is PublicTransportWaypoint.TransportWaypoint.Pedestrian && right.waypoint is PublicTransportWaypoint.TransportWaypoint.Pedestrian) {
                            listOf(left.waypoint)
                        } else {
                            val difference = left.arrival.hoursMinutesDifference(right.departure)
                            // A gap that hoursMinutesDifference reports as zero hours and zero
                            // minutes adds no transfer.
                            if (difference.hours == 0 && difference.minutes == 0) {
                                listOf(left.waypoint)
                            } else {
                                listOf(
                                    left.waypoint,
                                    PublicTransportWaypoint.TransferTime(difference),
                                )
                            }
                        }
                    }
                        .flatten()

                // The last waypoint is appended here. For walk, walk, bus with a gap before the
                // bus, this gives walk, walk, transfer, bus. A single section gives just its own
                // waypoint, because zipWithNext yields nothing.
                val newWaypoints = waypoints.addTransfers() + waypoints.last().waypoint
                right(
                    DetailedPublicTransportAlternativeResult(
                        MapInfo(
                            startCoordinates = result.detailedSections.first().start.coordinates,
                            endCoordinates = result.detailedSections.last().end.coordinates,
                            polylines = result.detailedSections.map { it.polyline },
                        ),
                        totalTime,
                        newWaypoints,
                    ),
                )
            }
        }

    /**
     * Identifies the public transport alternative to load.
     */
    data class GetDetailedPublicTransportAlternativeParams(
        val id: String,
    )
}
