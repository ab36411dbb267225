/*
 * Converts VerifySMSCodeRequest to and from a JSON object with the keys verificationCode and
 * contactId, both handled by one String adapter taken from the Moshi instance. fromJson scans the
 * object, keeps each recognised value in a nullable local, and builds the request only after
 * endObject, so the keys may come in any order. toJson always writes verificationCode first, then
 * contactId.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySMSCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifySMSCodeRequest>() {

    /**
     * selectName returns the index of a name in this list, so 0 and 1 must match the when branches
     * below; reordering the names means reordering those branches.
     */
    private val options = JsonReader.Options.of("verificationCode", "contactId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "verificationCode")

    override fun toString() = "GeneratedJsonAdapter(VerifySMSCodeRequest)"

    override fun fromJson(reader: JsonReader): VerifySMSCodeRequest {
        var f0: String? = null
        var f1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and both its name and value are skipped; a repeated known
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once, while a key that never appears is caught
                // only after the loop.
                0 -> f0 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("verificationCode", "verificationCode", reader)
                1 -> f1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contactId", "contactId", reader)
            }
        }
        reader.endObject()
        return VerifySMSCodeRequest(
            verificationCode = f0 ?: throw Util.missingProperty("verificationCode", "verificationCode", reader),
            contactId = f1 ?: throw Util.missingProperty("contactId", "contactId", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; nullSafe() lets null through.
     */
    override fun toJson(writer: JsonWriter, value_: VerifySMSCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verificationCode")
        stringAdapter.toJson(writer, value_.verificationCode)
        writer.name("contactId")
        stringAdapter.toJson(writer, value_.contactId)
        writer.endObject()
    }
}
