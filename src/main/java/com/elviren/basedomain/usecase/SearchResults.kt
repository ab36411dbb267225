/*
 * Holds search location results, split into internet matches and history entries.
 */
package com.elviren.basedomain.usecase

data class SearchResults(
    val internet: List<SearchLocationResult.Internet>,
    val history: List<SearchLocationResult.History>
)
