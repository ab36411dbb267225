package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.ridewizard.SearchResult

/**
 * Produces one entry per item in the same order, so an empty items list gives an empty list.
 */
internal fun SearchLocationRemote.toAddressWithLocation() : List<AddressWithLocation>{
    return this.items.map {
        // The first access point, if any, takes precedence over the item position
        val position = if(it.access.isNullOrEmpty()) {
            it.position
        } else {
            it.access.first()
        }
        AddressWithLocation(it.address.toDomainModel(), position.toDomainModel())
    }
}

internal fun SearchLocationRemote.toDomainModel() : List<SearchResult.InternetSearchResult>{
    return this.items.map {
        // The first access point, if any, takes precedence over the item position
        val position = if(it.access.isNullOrEmpty()) {
            it.position
        } else {
            it.access.first()
        }
        // The comment is always empty for these results.
        SearchResult.InternetSearchResult(AddressWithLocation(it.address.toDomainModel(), position.toDomainModel()),"")
    }
}
