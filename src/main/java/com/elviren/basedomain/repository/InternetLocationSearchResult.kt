/*
 * Wraps a single AddressWithComment as one entry of an address search result.
 */
package com.elviren.basedomain.repository

data class InternetLocationSearchResult(
    val addressWithComment: AddressWithComment
)
