/*
 * Converts GetLiveLocationRemoteResponse to and from JSON with Moshi, passing each field to an
 * adapter fetched once from the supplied Moshi when the adapter is built. Reading fills three
 * nullable locals while it scans the object, and builds the response only after the closing brace,
 * so the fields may arrive in any order. Writing emits the three names in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetLiveLocationRemoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetLiveLocationRemoteResponse>() {
    /**
     * selectName returns the index 0, 1 or 2 of a name in this list, and those indexes match the
     * when branches in fromJson, so reordering the names would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveLocation", "isDriver",
        "userId")

    private val liveLocationRemoteAdapter: JsonAdapter<LiveLocationRemote> =
        moshi.adapter(LiveLocationRemote::class.java, emptySet(), "liveLocation")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isDriver")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("GetLiveLocationRemoteResponse").append(')') }
    }

    override fun fromJson(reader: JsonReader): GetLiveLocationRemoteResponse {
        var liveLocation: LiveLocationRemote? = null
        var isDriver: Boolean? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here. An absent key is caught later as a missing
                // property.
                0 -> liveLocation = liveLocationRemoteAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("liveLocation", "liveLocation", reader)
                1 -> isDriver = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isDriver", "isDriver", reader)
                2 -> userId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never seen throws missingProperty instead of producing a partial
        // object; for example, JSON without userId fails at that line.
        return GetLiveLocationRemoteResponse(
            liveLocation = liveLocation ?: throw Util.missingProperty("liveLocation", "liveLocation",
                reader),
            isDriver = isDriver ?: throw Util.missingProperty("isDriver", "isDriver", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetLiveLocationRemoteResponse?) {
        // Null is rejected here; wrapping the adapter with nullSafe lets callers write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveLocation")
        liveLocationRemoteAdapter.toJson(writer, value_.liveLocation)
        writer.name("isDriver")
        booleanAdapter.toJson(writer, value_.isDriver)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
