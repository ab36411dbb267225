/*
 * Converts CarEntity to and from a JSON object that wraps its car type under one key, "poolCar",
 * "ownCar" or "tempCar". The key's value is that CarType subtype as serialized by a plain Moshi
 * adapter. Reading takes the key name first to pick the subtype adapter, which then consumes the
 * nested value. Writing picks the key from the runtime subtype.
 */
package com.elviren.basedata.remote.adapters

import com.elviren.basedata.remote.model.CarEntity
import com.elviren.basedata.remote.model.CarType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

//region class
class CarAdapter : JsonAdapter<CarEntity>() {

    //region fromJson
    @FromJson
    override fun fromJson(reader: JsonReader): CarEntity {
        val moshi = Moshi.Builder().build()
        reader.beginObject()
        // Only the first key is read, and its name alone decides the subtype; any unlisted name
        // throws below.
        val carTypeName = reader.nextName()
        val rideType: CarType? = when (carTypeName) {
            "poolCar" ->
                moshi.adapter(CarType.PoolCar::class.java).fromJson(reader)

            "ownCar" ->
                moshi.adapter(CarType.OwnCar::class.java).fromJson(reader)

            "tempCar" ->
                moshi.adapter(CarType.TempCar::class.java).fromJson(reader)

            null -> null

            else -> {
                throw IllegalStateException("Unknown car type $carTypeName")
            }
        }
        // The object must close right after the one value, so a second key makes endObject fail.
        reader.endObject()
        return CarEntity(rideType!!)
    }
    //endregion

    //region toJson
    @ToJson
    override fun toJson(writer: JsonWriter, value: CarEntity?) {
        if (value != null) {
            val moshi = Moshi.Builder().build()
            writer.beginObject()
            when (val carType = value.carType) {
                is CarType.OwnCar -> {
                    val adapter = moshi.adapter(CarType.OwnCar::class.java)
                    writer.name("ownCar")
                    // The subtype is turned into a value tree and written as the raw value, e.g.
                    // an OwnCar becomes {"ownCar": {...}}.
                    writer.jsonValue(adapter.toJsonValue(carType))
                }
                is CarType.PoolCar -> {
                    val adapter = moshi.adapter(CarType.PoolCar::class.java)
                    writer.name("poolCar")
                    writer.jsonValue(adapter.toJsonValue(carType))
                }
                is CarType.TempCar -> {
                    val adapter = moshi.adapter(CarType.TempCar::class.java)
                    writer.name("tempCar")
                    writer.jsonValue(adapter.toJsonValue(carType))
                }
                // A null car type leaves the written object empty, as {}.
                null -> Unit
            }
            writer.endObject()
        }
    }
    //endregion
}
// endregion
