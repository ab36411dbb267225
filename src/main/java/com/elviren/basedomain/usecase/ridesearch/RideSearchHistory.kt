/*
 * Wraps search history entries in one list holder with data-class value equality.
 */
package com.elviren.basedomain.usecase.ridesearch

data class RideSearchHistory(val list: List<SearchHistoryEntry>)
