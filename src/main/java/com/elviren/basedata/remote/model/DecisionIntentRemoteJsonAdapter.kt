/*
 * Parses and writes the single intentId key of DecisionIntentRemote; any other keys are skipped on
 * read.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DecisionIntentRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DecisionIntentRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("intentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "intentId")

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("DecisionIntentRemote").append(')') }

  override fun fromJson(reader: JsonReader): DecisionIntentRemote {
    // Holds the last intentId read, so a duplicate key overwrites an earlier one; null after the
    // loop means the key never appeared.
    var intentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null for intentId throws here; a missing key is reported after the loop
             // instead.
             intentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId",
                 "intentId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DecisionIntentRemote(
        intentId = intentId ?: throw Util.missingProperty("intentId", "intentId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DecisionIntentRemote?) {
    // Writes exactly one key; a null value throws because this adapter isn't null-safe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("intentId")
    stringAdapter.toJson(writer, value_.intentId)
    writer.endObject()
  }
}
