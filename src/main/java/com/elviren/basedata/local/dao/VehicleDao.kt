/*
 * In-memory vehicle list, replaced by direct assignment and emptied by clear; findVehicleById
 * returns the first entry with a matching id, or null.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.model.VehicleRemoteResponse

class VehicleDao {

    var cachedVehicles: List<VehicleRemoteResponse> = emptyList()

    fun clear() {
        cachedVehicles = emptyList()
    }

    fun findVehicleById(id: String): VehicleRemoteResponse? {
        return cachedVehicles.find { it.id == id }
    }
}
