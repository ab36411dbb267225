/*
 * Reads and writes ErrorDetailItem as a JSON object for Moshi. fromJson walks the keys once,
 * matching each against options by index, keeps the values in local nullable variables, and builds
 * the item only after endObject. It throws if any of the four required strings never appeared.
 * toJson writes the six properties in a fixed order, using one string adapter that rejects null
 * and one that allows it.
 */
package com.elviren.basedata.remote.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ErrorDetailItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorDetailItem>() {
  /**
   * The order here fixes the indices that selectName returns in fromJson, from 0 for constraint to
   * 5 for type, so reordering it would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "constraint", "longText", "shortText", "field", "object", "type")

  /**
   * Shared by constraint, field, object and type, which must not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "constraint")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "longText")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ErrorDetailItem").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorDetailItem {
    var constraint: String? = null
    var longText: String? = null
    var shortText: String? = null
    var field: String? = null
    var `object`: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required key fails at once, while an absent key is only
            // caught later, at construction.
            constraint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constraint",
                "constraint", reader)
        }
        1 -> {
            longText = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
            shortText = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
            field = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field",
                reader)
        }
        4 -> {
            `object` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("object_",
                "object", reader)
        }
        5 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Example: an extra "id":7 pair selects -1, and both its name and value are skipped,
            // so unknown keys never fail the read.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorDetailItem(
        constraint = constraint ?: throw Util.missingProperty("constraint", "constraint", reader),
        longText = longText,
        shortText = shortText,
        field = field ?: throw Util.missingProperty("field_", "field", reader),
        `object` = `object` ?: throw Util.missingProperty("object_", "object", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ErrorDetailItem?) {
    // A null item is refused here rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("constraint")
    stringAdapter.toJson(writer, value.constraint)
    writer.name("longText")
    nullableStringAdapter.toJson(writer, value.longText)
    writer.name("shortText")
    nullableStringAdapter.toJson(writer, value.shortText)
    writer.name("field")
    stringAdapter.toJson(writer, value.field)
    writer.name("object")
    stringAdapter.toJson(writer, value.`object`)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
