/*
 * Converts UserPropertyRemote to and from a JSON object with the string fields key and value,
 * using one String adapter from Moshi for both. Reading matches field names against a prebuilt
 * options table, skips unknown fields, and fails if either field is null or absent. Writing always
 * emits key first, then value.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserPropertyRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPropertyRemote>() {
  /**
   * Order matters: selectName returns 0 for key and 1 for value, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "key")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserPropertyRemote").append(')')
    }

  public override fun fromJson(reader: JsonReader): UserPropertyRemote {
    var key: String? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks catch fields that never appeared, while the branches above catch explicit JSON
    // nulls, so {"key":"a"} fails here on value.
    return UserPropertyRemote(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserPropertyRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
