/*
 * Immutable list-row form of a shared ride: sought role, seeker name and picture, plus
 * IntentStartEndInList endpoints.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Role

data class SharedRideInList(
    val id: String,
    val soughtRole: Role,
    val seekerName: String,
    val seekerPicture: String,
    val start: IntentStartEndInList,
    val end: IntentStartEndInList,
)
