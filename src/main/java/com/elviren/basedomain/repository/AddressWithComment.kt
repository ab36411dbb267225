/*
 * Pairs an address and its location with a free-text comment string.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.model.AddressWithLocation

data class AddressWithComment(
    val addressWithLocation: AddressWithLocation,
    val comment: String,
)
