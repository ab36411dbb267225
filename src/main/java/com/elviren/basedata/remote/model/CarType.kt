/*
 * A closed set of three car variants, each with its own generated Moshi adapter and a @Json name;
 * every variant carries an integer freeSeats count.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class CarType {
    @JsonClass(generateAdapter = true)
    @Json(name = "ownCar")
    class OwnCar(val carId: String, val freeSeats: Int): CarType()
    @JsonClass(generateAdapter = true)
    @Json(name = "poolCar")
    class PoolCar(val poolcarrequest: Boolean, val freeSeats: Int): CarType()
    @JsonClass(generateAdapter = true)
    @Json(name = "tempCar")
    class TempCar(val licensePlate: String, val description: String, val freeSeats: Int): CarType()
}
