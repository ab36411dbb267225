/*
 * Models the rows of a grouped request list: four header objects with fixed keys, request rows and
 * confirmed-person rows. Each row carries its own key, which toOptionalMatchingItems fills with
 * the person id.
 */
package com.elviren.home.ui.optionalmatching

import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.usecase.home.OptionalMatchingDetails

sealed class OptionalMatchingItem {
    sealed class Header(open val key: String) : OptionalMatchingItem() {
        object Pending : Header(key = "-1")
        object Accepted : Header(key = "-2")
        object Declined : Header(key = "-3")
        object Confirmed : Header(key = "-4")
    }


    data class Request(val details: OptionalMatchingDetails, val key: String) :
        OptionalMatchingItem()

    data class ConfirmedRequest(val person: Person, val key: String) :
        OptionalMatchingItem()

}
