/*
 * Converts VerifySMSRequest to and from a JSON object whose only recognised key is detail, read
 * and written through a String adapter from the Moshi instance. fromJson skips every other key,
 * rejects a null detail, and fails after endObject if detail never appeared. toJson writes an
 * object with just the detail key.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySMSRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifySMSRequest>() {

    private val options = JsonReader.Options.of("detail")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "detail")

    override fun toString() = "GeneratedJsonAdapter(VerifySMSRequest)"

    override fun fromJson(reader: JsonReader): VerifySMSRequest {
        var f0: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Here -1 means any key other than detail, whose value is skipped; index 0 is detail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> f0 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detail", "detail", reader)
            }
        }
        reader.endObject()
        return VerifySMSRequest(
            detail = f0 ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    /**
     * Passing null throws NullPointerException; wrap the adapter with nullSafe() to write JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: VerifySMSRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }
}
