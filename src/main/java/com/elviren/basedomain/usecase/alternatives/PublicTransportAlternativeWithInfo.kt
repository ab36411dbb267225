/*
 * Describes one option by transport list, duration as hours plus minutes, and transfer count.
 */
package com.elviren.basedomain.usecase.alternatives

data class PublicTransportAlternativeWithInfo(
    val id: String,
    val transports: List<TransportType>,
    val durationHours: Int,
    val durationMins: Int,
    val transfers: Int
)
