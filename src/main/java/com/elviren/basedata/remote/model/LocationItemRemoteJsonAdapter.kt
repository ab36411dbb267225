/*
 * Reads and writes a location item as a JSON object of four keys, using separate adapters for the
 * address, the position, the list of positions and the title string. fromJson gathers values into
 * nullable locals while it walks the object, then builds the item and throws when a required key
 * is absent. toJson writes all four keys in a fixed order. Only access accepts null, so it is the
 * one field that may be missing or null in the input.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationItemRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<LocationItemRemote>() {
    /**
     * Order matters here: selectName returns a key's position in this list, so 0 to 3 map to
     * address, position, access and title, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "position", "access",
            "title")

    private val addressRemoteAdapter: JsonAdapter<AddressRemote> =
        moshi.adapter(AddressRemote::class.java, emptySet(), "address")

    private val positionAdapter: JsonAdapter<Position> =
        moshi.adapter(Position::class.java, emptySet(), "position")

    /**
     * Built from a parameterized List<Position> type, so Moshi resolves a list adapter whose
     * elements are Position values.
     */
    private val nullableListOfPositionAdapter: JsonAdapter<List<Position>?> =
            moshi.adapter<List<Position>?>(Types.newParameterizedType(List::class.java,
            Position::class.java), emptySet(), "access")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The capacity of 40 equals the length of GeneratedJsonAdapter(LocationItemRemote).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LocationItemRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): LocationItemRemote {
        var address: AddressRemote? = null
        var position: Position? = null
        var access: List<Position>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = addressRemoteAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("address", "address", reader)
                1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
           "position", reader)
                // There is no null check, so a JSON null and an absent key both leave access null,
                // and the item is still built.
                2 -> access = nullableListOfPositionAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationItemRemote(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader),
                access = access,
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationItemRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressRemoteAdapter.toJson(writer, value_.address)
        writer.name("position")
        positionAdapter.toJson(writer, value_.position)
        writer.name("access")
        nullableListOfPositionAdapter.toJson(writer, value_.access)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
