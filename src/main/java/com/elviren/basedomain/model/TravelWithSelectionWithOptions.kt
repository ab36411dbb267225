/*
 * Holds the selected TravelWith value together with the full list of TravelWith options and the
 * matching group choices.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.TravelWith

data class TravelWithSelectionWithOptions(
    val travelWith: TravelWith,
    val allOptions: List<TravelWith>,
    val matchingGroupChoices: List<MatchingGroupChoice>
)
