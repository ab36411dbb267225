/*
 * Pairs a person with a cost that may be null.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.Cost
import com.elviren.basedomain.model.core.Person

data class PersonWithCost(
    val person: Person,
    val cost: Cost?,
)
