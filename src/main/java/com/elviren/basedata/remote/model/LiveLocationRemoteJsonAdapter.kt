/*
 * Converts a live-location record to and from a JSON object with the keys dateTime and location,
 * passing each value to an adapter taken from the Moshi instance at construction. Reading gathers
 * both fields into nullable locals, skips unknown keys and builds the record only after the object
 * closes. Writing emits both keys in the same order every time. An explicit JSON null for either
 * field, or a missing key, stops reading with an exception.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class LiveLocationRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<LiveLocationRemote>() {
    /**
     * The indexes in this list must match the when branches in fromJson, so 0 is dateTime and 1 is
     * location.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateTime", "location")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dateTime")

    private val locationRemoteAdapter: JsonAdapter<LocationRemote> =
        moshi.adapter(LocationRemote::class.java, emptySet(), "location")

    /**
     * The capacity of 40 is the exact length of GeneratedJsonAdapter(LiveLocationRemote), which is
     * 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LiveLocationRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): LiveLocationRemote {
        var dateTime: OffsetDateTime? = null
        var location: LocationRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one. An explicit null
                // throws here, before construction is reached.
                0 -> dateTime = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime", "dateTime", reader)
                1 -> location = locationRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LiveLocationRemote(
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
                location = location ?: throw Util.missingProperty("location", "location", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveLocationRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateTime")
        offsetDateTimeAdapter.toJson(writer, value_.dateTime)
        writer.name("location")
        locationRemoteAdapter.toJson(writer, value_.location)
        writer.endObject()
    }
}
