/*
 * Models a saved shortcut destination as either Home or Work, each holding an address with its
 * location and a free-text comment.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.model.AddressWithLocation

sealed class QuickAccess(
    open val address: AddressWithLocation,
    open val comment: String
) {
    data class Home(
        override val address: AddressWithLocation,
        override val comment: String
    ) : QuickAccess(address, comment)

    data class Work(
        override val address: AddressWithLocation,
        override val comment: String
    ) : QuickAccess(address, comment)
}
