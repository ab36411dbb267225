/*
 * Converts CarType.OwnCar to and from a JSON object holding carId and freeSeats, using a String
 * adapter and an Int adapter taken from the supplied Moshi instance. fromJson matches names
 * against the options table, stores the values in nullable locals and skips unknown keys. It
 * constructs the object only after the closing brace. toJson writes carId and then freeSeats.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarType_OwnCarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarType.OwnCar>() {
    private val options: JsonReader.Options = JsonReader.Options.of("carId", "freeSeats")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.setOf(), "carId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.setOf(), "freeSeats")

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("CarType.OwnCar").append(')') }

    public override fun fromJson(reader: JsonReader): CarType.OwnCar {
        var carId: String? = null
        var freeSeats: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> carId = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("carId", "carId", reader)
                // freeSeats must be a non-null value that the Int adapter accepts; a JSON null
                // throws here instead of falling back to a default.
                1 -> freeSeats = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("freeSeats", "freeSeats", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input throws, so for example {"carId":"a"} fails on freeSeats.
        return CarType.OwnCar(
            carId = carId ?: throw Util.missingProperty("carId", "carId", reader),
            freeSeats = freeSeats ?: throw Util.missingProperty("freeSeats", "freeSeats", reader)
        )
    }

    /**
     * Null input throws; callers that need nullable output must use the nullSafe wrapper named in
     * the message.
     */
    public override fun toJson(writer: JsonWriter, value_: CarType.OwnCar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carId")
        this.stringAdapter.toJson(writer, value_.carId)
        writer.name("freeSeats")
        this.intAdapter.toJson(writer, value_.freeSeats)
        writer.endObject()
    }
}
