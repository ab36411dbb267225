/*
 * Converts VerifySMSResponse to and from JSON with Moshi, using a Boolean adapter for verified and
 * one String adapter shared by the other three fields. fromJson keeps each recognised key in a
 * nullable local and builds the response only after the object closes, so all four keys must
 * appear with non-null values. toJson writes them in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySMSResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifySMSResponse>() {
  /**
   * selectName returns each name's index here, so fromJson's branches depend on this order:
   * verified is 0, contactId 3, any other key -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("verified", "detail", "type", "contactId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "verified")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "detail")

  override fun toString(): String = "GeneratedJsonAdapter(VerifySMSResponse)"

  override fun fromJson(reader: JsonReader): VerifySMSResponse {
    var verified: Boolean? = null
    var detail: String? = null
    var type: String? = null
    var contactId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null throws here at once; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 ->
            verified = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("verified", "verified", reader)
        1 ->
            detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
                "detail", reader)
        2 ->
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        3 ->
            contactId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
                "contactId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value moves the reader past unknown keys, nested values
          // included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws a missing-property error here.
    return VerifySMSResponse(
        verified = verified ?: throw Util.missingProperty("verified", "verified", reader),
        detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        contactId = contactId ?: throw Util.missingProperty("contactId", "contactId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifySMSResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verified")
    booleanAdapter.toJson(writer, value_.verified)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("contactId")
    stringAdapter.toJson(writer, value_.contactId)
    writer.endObject()
  }
}
