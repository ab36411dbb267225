package com.elviren.home.ui.optionalmatching

import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.usecase.home.OptionalMatchingDetails
import com.elviren.basedomain.usecase.home.OptionalMatchingForIntentResponse

/**
 * Flattens the request groups into one list, each non-empty group preceded by its header.
 */
internal fun toOptionalMatchingItems(
    pending: List<OptionalMatchingDetails>,
    accepted: List<OptionalMatchingDetails>,
    declined: List<OptionalMatchingDetails>,
    confirmed: List<Person>,
): List<OptionalMatchingItem> = buildList<OptionalMatchingItem> {
    // Groups always appear as pending, accepted, declined, confirmed, and an empty group adds
    // neither header nor rows. With 2 pending, 0 accepted, 1 declined and 0 confirmed you get 5
    // items: Pending header, two requests, Declined header, one request.
    if (pending.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Pending)
        // Each row's key is its person's id.
        addAll(pending.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (accepted.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Accepted)
        addAll(accepted.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (declined.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Declined)
        addAll(declined.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (confirmed.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Confirmed)
        addAll(confirmed.map { person -> OptionalMatchingItem.ConfirmedRequest(person, person.id) })
    }
}

/**
 * Same as [toOptionalMatchingItems], taking the pending and confirmed groups from the response.
 */
internal fun OptionalMatchingForIntentResponse.toOptionalMatchingItems(
    accepted: List<OptionalMatchingDetails>,
    declined: List<OptionalMatchingDetails>,
): List<OptionalMatchingItem> = buildList<OptionalMatchingItem> {
    // Pending and confirmed come from the receiver. Group order and empty-group handling match the
    // list overload.
    if (pending.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Pending)
        addAll(pending.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (accepted.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Accepted)
        addAll(accepted.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (declined.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Declined)
        addAll(declined.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (confirmed.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Confirmed)
        addAll(confirmed.map { person -> OptionalMatchingItem.ConfirmedRequest(person, person.id) })
    }
}
