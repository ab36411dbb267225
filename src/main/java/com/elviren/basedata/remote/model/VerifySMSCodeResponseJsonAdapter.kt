/*
 * Converts VerifySMSCodeResponse to and from a JSON object with the keys verified and detail,
 * using a Boolean adapter and a String adapter taken from the Moshi instance. fromJson reads the
 * keys in any order into nullable locals, then builds the response after endObject and fails if
 * either key is missing. toJson writes verified first, then detail, and rejects a null value.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySMSCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifySMSCodeResponse>() {

    /**
     * Index 0 is verified and index 1 is detail, which is how the when branches in fromJson tell
     * the keys apart.
     */
    private val options = JsonReader.Options.of("verified", "detail")
    /**
     * A JSON null for verified is rejected below, so it never turns into false.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "verified")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "detail")

    override fun toString() = "GeneratedJsonAdapter(VerifySMSCodeResponse)"

    override fun fromJson(reader: JsonReader): VerifySMSCodeResponse {
        var f0: Boolean? = null
        var f1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, name and value; if a known key repeats, its
            // last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> f0 = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("verified", "verified", reader)
                1 -> f1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detail", "detail", reader)
            }
        }
        reader.endObject()
        // Each field left null after the loop was absent from the object, so the matching
        // missingProperty error is thrown.
        return VerifySMSCodeResponse(
            verified = f0 ?: throw Util.missingProperty("verified", "verified", reader),
            detail = f1 ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifySMSCodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verified")
        booleanAdapter.toJson(writer, value_.verified)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }
}
