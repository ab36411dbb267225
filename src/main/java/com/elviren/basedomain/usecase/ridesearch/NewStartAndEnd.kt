/*
 * Holds an optional start and end address; either may be null.
 */
package com.elviren.basedomain.usecase.ridesearch

data class NewStartAndEnd(
    val start: AddressWithValue?,
    val end: AddressWithValue?,
)
