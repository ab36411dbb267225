/*
 * Reads and writes SummaryRemote as a JSON object with one duration field through Moshi, leaving
 * the number itself to Moshi's Long adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SummaryRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryRemote>() {
    /**
     * selectName returns 0 when the key is "duration" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "duration")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SummaryRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): SummaryRemote {
        var duration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for duration fails at once instead of being treated as a
                // missing field.
                0 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If duration never appeared, as in {"other":1}, the whole object is read first and then a
        // missing-property error is thrown.
        return SummaryRemote(
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SummaryRemote?) {
        if (value_ == null) {
            // A null value is rejected here, and wrapping the adapter with nullSafe() lets a null
            // be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
