/*
 * Pairs an address string with its AddressWithLocation value in one immutable record.
 */
package com.elviren.basedomain.usecase.ridesearch

import com.elviren.basedomain.model.AddressWithLocation

data class AddressWithValue(
    val address: String,
    val value: AddressWithLocation
)
