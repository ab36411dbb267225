/*
 * Converts between JSON objects and CarType.TempCar with Moshi's streaming reader and writer.
 * fromJson reads names in any order, routes the two text fields through one String adapter and
 * freeSeats through an Int adapter, and builds the TempCar only after endObject. Unknown keys are
 * skipped. toJson writes the three fields in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarType_TempCarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CarType.TempCar>() {
    /**
     * selectName returns the position in this list, which the numbered branches in fromJson rely
     * on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("licensePlate", "description", "freeSeats")

    /**
     * This single String adapter serves both licensePlate and description.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "licensePlate")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "freeSeats")

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("CarType.TempCar").append(')')
        }

    override fun fromJson(reader: JsonReader): CarType.TempCar {
        // Null here means the key has not been seen yet; a later duplicate key replaces the
        // earlier value.
        var licensePlate: String? = null
        var description: String? = null
        var freeSeats: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    licensePlate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "licensePlate",
                            "licensePlate",
                            reader,
                        )

                // description is as strict as licensePlate: an explicit null throws rather than
                // being stored.
                1 ->
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )

                2 ->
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
        // Example: {"licensePlate": "X", "freeSeats": 2} leaves description null, so
        // missingProperty throws and no TempCar is returned.
        return CarType.TempCar(
            licensePlate = licensePlate ?: throw Util.missingProperty("licensePlate", "licensePlate", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            freeSeats = freeSeats ?: throw Util.missingProperty("freeSeats", "freeSeats", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarType.TempCar?) {
        // A null value is refused instead of being written as JSON null; wrapping the adapter with
        // nullSafe() is what allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("licensePlate")
        stringAdapter.toJson(writer, value_.licensePlate)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("freeSeats")
        intAdapter.toJson(writer, value_.freeSeats)
        writer.endObject()
    }
}
