/*
 * Pairs the outwards ride type, possibly with a derived arrival, with its matching chance.
 */
package com.elviren.basedomain.usecase.ridewizard

data class CalculateOutwardsArrivalTimeResult(
    val outwardsRideType: RideType,
    val matchingChance: MatchingChance
)
