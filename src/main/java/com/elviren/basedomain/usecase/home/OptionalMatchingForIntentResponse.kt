/*
 * Groups an intent's matches into detailed pending offers and already confirmed people.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.model.core.Person

data class OptionalMatchingForIntentResponse(
    val pending: List<OptionalMatchingDetails>,
    val confirmed: List<Person>
)
