/*
 * Holds the list of people the user last travelled with as one value.
 */
package com.elviren.basedomain.usecase.settings

data class LastPeopleTravelledWith(
    val people: List<LastPersonTravelledWith>,
)
