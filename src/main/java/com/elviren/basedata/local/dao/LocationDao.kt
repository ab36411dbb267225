package com.elviren.basedata.local.dao

import com.elviren.basedomain.model.SavedLocation

/**
 * Holds saved locations in memory, replaced in full by setLocations and searched by id.
 */
class LocationDao {
    val cachedLocations = mutableListOf<SavedLocation>()

    fun findLocationById(id: String): SavedLocation? {
        return cachedLocations.firstOrNull { it.id == id }
    }

    /**
     * Clearing first means the cache holds exactly the new list, not a merge with the old one.
     */
    fun setLocations(list: List<SavedLocation>) {
        cachedLocations.clear()
        cachedLocations.addAll(list)
    }

    fun clear() {
        cachedLocations.clear()
    }
}
