/*
 * Reads and writes POIItemRemoteRequest as a JSON object through Moshi's streaming reader and
 * writer. Keys are matched by position in a fixed options table. All string fields share one
 * nullable String adapter, and location goes to the LocationRemote adapter. fromJson gathers
 * values into locals and builds the object only after the closing brace, so location must have
 * appeared with a non-null value.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class POIItemRemoteRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<POIItemRemoteRequest>() {
    /**
     * The order here fixes the indices that selectName returns, so it must stay in step with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "comment", "address",
        "location", "poiId", "ownerId", "type", "placeLabel")

    /**
     * This one nullable adapter is reused for all seven string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val locationRemoteAdapter: JsonAdapter<LocationRemote> =
        moshi.adapter(LocationRemote::class.java, emptySet(), "location")

    /**
     * The capacity of 42 is the exact length of the result: 21 characters for the prefix with its
     * opening parenthesis, 20 for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("POIItemRemoteRequest").append(')') }

    public override fun fromJson(reader: JsonReader): POIItemRemoteRequest {
        var name: String? = null
        var comment: String? = null
        var address: String? = null
        var location: LocationRemote? = null
        var poiId: String? = null
        var ownerId: String? = null
        var type: String? = null
        var placeLabel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> comment = nullableStringAdapter.fromJson(reader)
                2 -> address = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for location fails here at once, while an absent key is
                // caught only after the loop.
                3 -> location = locationRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
                        "location", reader)
                4 -> poiId = nullableStringAdapter.fromJson(reader)
                5 -> ownerId = nullableStringAdapter.fromJson(reader)
                6 -> type = nullableStringAdapter.fromJson(reader)
                7 -> placeLabel = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing location key leaves the local null and throws below; a repeated key overwrites
        // the earlier value, so the last one wins.
        return POIItemRemoteRequest(
            name = name,
            comment = comment,
            address = address,
            location = location ?: throw Util.missingProperty("location", "location", reader),
            poiId = poiId,
            ownerId = ownerId,
            type = type,
            placeLabel = placeLabel
        )
    }

    public override fun toJson(writer: JsonWriter, value_: POIItemRemoteRequest?) {
        // A null top-level value is refused rather than written; nulls inside fields are passed on
        // to the field adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // Whether a null field is actually emitted depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("location")
        locationRemoteAdapter.toJson(writer, value_.location)
        writer.name("poiId")
        nullableStringAdapter.toJson(writer, value_.poiId)
        writer.name("ownerId")
        nullableStringAdapter.toJson(writer, value_.ownerId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("placeLabel")
        nullableStringAdapter.toJson(writer, value_.placeLabel)
        writer.endObject()
    }
}
