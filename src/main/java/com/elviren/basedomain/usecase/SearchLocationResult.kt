/*
 * Tags a found address with its source, either a live search hit or a stored history entry.
 */
package com.elviren.basedomain.usecase

import com.elviren.basedomain.repository.AddressWithComment

sealed class SearchLocationResult {
    data class Internet(val addressWithComment: AddressWithComment) : SearchLocationResult()
    data class History(val addressWithComment: AddressWithComment) : SearchLocationResult()
}
