/*
 * Pairs a person with a distance unit in one immutable value.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Person

data class PersonWithDistanceUnit(
	val person: Person,
	val distanceUnit: DistanceUnit
)
