/*
 * Maps a latitude and longitude pair to and from a JSON object, sharing one primitive double
 * adapter for both numbers. fromJson skips unknown keys and keeps the last value of a repeated
 * key. It throws if either coordinate is missing or null. toJson writes latitude and then
 * longitude.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<LocationRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    /**
     * Requested as the primitive double type. Both coordinates share this single adapter because
     * they have the same type.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

    /**
     * 36 is the exact length of GeneratedJsonAdapter(LocationRemote), which is 21 + 14 + 1
     * characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LocationRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): LocationRemote {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so an object missing both keys reports latitude
        // first.
        return LocationRemote(
                latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
