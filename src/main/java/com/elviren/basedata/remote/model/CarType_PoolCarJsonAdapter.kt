/*
 * Converts between JSON objects and CarType.PoolCar with Moshi's streaming reader and writer.
 * fromJson matches each name against the options table, hands the value to a Boolean or Int
 * adapter taken from the Moshi instance at construction, and builds the PoolCar only once the
 * whole object has been read. toJson writes both fields back in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarType_PoolCarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CarType.PoolCar>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("poolcarrequest", "freeSeats")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "poolcarrequest")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "freeSeats")

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("CarType.PoolCar").append(')')
        }

    override fun fromJson(reader: JsonReader): CarType.PoolCar {
        // Both start as null so that after the loop a null means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var poolcarrequest: Boolean? = null
        var freeSeats: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is caught later when
                // the object is built.
                0 ->
                    poolcarrequest =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "poolcarrequest",
                            "poolcarrequest",
                            reader,
                        )

                1 ->
                    freeSeats =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "freeSeats",
                            "freeSeats",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"freeSeats": 3} arrives here with poolcarrequest still null, so
        // missingProperty throws instead of returning a PoolCar.
        return CarType.PoolCar(
            poolcarrequest = poolcarrequest ?: throw Util.missingProperty("poolcarrequest", "poolcarrequest", reader),
            freeSeats = freeSeats ?: throw Util.missingProperty("freeSeats", "freeSeats", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarType.PoolCar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("poolcarrequest")
        booleanAdapter.toJson(writer, value_.poolcarrequest)
        writer.name("freeSeats")
        intAdapter.toJson(writer, value_.freeSeats)
        writer.endObject()
    }
}
