package com.elviren.basedomain.usecase.alternatives

/**
 * Data class which holds the information about a single section of a trip
 * @param type the kind of transport used in this section
 * @param start where the section starts
 * @param end where the section ends
 * @param polyline geo coordinates of the section for the map
 */
data class DetailedSection(
    val type: PublicTransportType,
    val start: AlternativeStartEnd,
    val end: AlternativeStartEnd,
    val transportName: String,
    val transportHeadsign: String,
    val duration: Int,
    val lengthInMeters: Int,
    val polyline: String
)
