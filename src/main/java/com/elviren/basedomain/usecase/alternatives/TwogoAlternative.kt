/*
 * Immutable alternative combining an id and new intent with change values for role, endpoints,
 * detour limit and times.
 */
package com.elviren.basedomain.usecase.alternatives

data class TwogoAlternative(
    val id: String,
    val newIntent: AlternativeIntent,
    val role: RoleChange,
    val departureChange: StartEndChange,
    val destinationChange: StartEndChange,
    val maxDetourMinutes: MaxDetourChange,
    val departureTimeChange: DepartureTimeChange,
    val destinationTimeChange: DestinationTimeChange)
