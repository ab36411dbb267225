/*
 * Pairs the chosen return ride type with its computed matching chance.
 */
package com.elviren.basedomain.usecase.ridewizard

data class CalculateReturnArrivalTimeResult(
    val returnRideType: RideType,
    val matchingChance: MatchingChance,
)
