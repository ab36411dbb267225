/*
 * Holds shared rides, grouped into lists under string keys of a map.
 */
package com.elviren.basedomain.usecase.alternatives

data class AllSharedRidesResponse(
    val map: Map<String, List<SharedRideInList>>
)
