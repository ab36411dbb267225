/*
 * Reads and writes a ride search result as a JSON object with two fields, "intent" and "info", and
 * hands each one to the Moshi adapter for its own type. fromJson accepts the names in any order
 * and skips unknown keys. It throws when either field is null or absent. toJson writes both fields
 * in a fixed order and throws on a null result.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [Moshi] adapter for [RideSearchResultRemote].
 */
class RideSearchResultRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<RideSearchResultRemote>() {
    /**
     * The order here sets the indexes in fromJson: 0 is "intent", 1 is "info", and -1 is any other
     * name.
     */
    private val options = JsonReader.Options.of("intent", "info")
    private val rideIntentRemoteResponseAdapter: JsonAdapter<RideIntentRemoteResponse> =
        moshi.adapter(RideIntentRemoteResponse::class.java, emptySet(), "intent")
    private val rideSearchInfoRemoteAdapter: JsonAdapter<RideSearchInfoRemote> =
        moshi.adapter(RideSearchInfoRemote::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): RideSearchResultRemote {
        reader.beginObject()

        var intent: RideIntentRemoteResponse? = null
        var info: RideSearchInfoRemote? = null

        // A repeated key overwrites the earlier value, because each match reassigns the local
        // variable.
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> intent = rideIntentRemoteResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("intent", "intent", reader)
                1 -> info = rideSearchInfoRemoteAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("info", "info", reader)
                -1 -> {
                    // Both calls are needed so the reader moves past the unknown key and then its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing key leaves its local null, so the object {"info":{...}} throws here for
        // "intent".
        return RideSearchResultRemote(
            intent ?: throw Util.missingProperty("intent", "intent", reader),
            info ?: throw Util.missingProperty("info", "info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RideSearchResultRemote?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intent")
        rideIntentRemoteResponseAdapter.toJson(writer, value.intent)
        writer.name("info")
        rideSearchInfoRemoteAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RideSearchResultRemote)"
}
