/*
 * Converts SetSiteViaId to and from a one-key JSON object through Moshi's String adapter. When
 * reading, it skips unknown keys and rejects a null siteId at once; an absent siteId is rejected
 * after the object closes. When writing, it always emits the siteId key.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetSiteViaIdJsonAdapter(moshi: Moshi) : JsonAdapter<SetSiteViaId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("siteId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "siteId")

    override fun fromJson(reader: JsonReader): SetSiteViaId {
        reader.beginObject()
        var siteId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> siteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId",
                        "siteId",
                        reader)
                -1 -> {
                    // Extra keys are skipped, so {"siteId":"7","x":1} still yields
                    // SetSiteViaId("7").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A repeated siteId key keeps its last value, while no siteId at all throws here.
        siteId ?: throw Util.missingProperty("siteId", "siteId", reader)

        return SetSiteViaId(siteId)
    }

    override fun toJson(writer: JsonWriter, value_: SetSiteViaId?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteId")
        stringAdapter.toJson(writer, value_.siteId)
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(SetSiteViaId)")
    }
}
