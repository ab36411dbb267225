/*
 * Reads and writes BlacklistEntryRemote objects as JSON objects with three string fields, using
 * Moshi's streaming reader and writer. fromJson matches each name against the prebuilt options
 * table and stores the value in a nullable local. It builds the entry only after the object
 * closes, so the order of fields in the input does not matter. toJson writes the three fields in a
 * fixed order through the same shared String adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BlacklistEntryRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlacklistEntryRemote>() {
    /**
     * The index order here fixes the branch numbers in fromJson: 0 is firstName, 1 is lastName and
     * 2 is blacklistEntryId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
        "blacklistEntryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "firstName")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("BlacklistEntryRemote").append(')') }

    override fun fromJson(reader: JsonReader): BlacklistEntryRemote {
        var firstName: String? = null
        var lastName: String? = null
        var blacklistEntryId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known field fails at once rather than being treated
                // as absent.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstName", "firstName", reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastName", "lastName", reader)
                2 -> blacklistEntryId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("blacklistEntryId", "blacklistEntryId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three names is missing from the input, this throws; if a name appears
        // twice, the later value wins.
        return BlacklistEntryRemote(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            blacklistEntryId = blacklistEntryId ?: throw Util.missingProperty("blacklistEntryId",
                "blacklistEntryId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlacklistEntryRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("blacklistEntryId")
        stringAdapter.toJson(writer, value_.blacklistEntryId)
        writer.endObject()
    }
}
