/*
 * Converts FirstStepsLocationRemote to and from a JSON object with the keys comment, location,
 * name and label. fromJson fills one local per key, passing strings to a shared String adapter and
 * location to the LocationRemote adapter, and skips unknown keys. The object is built only after
 * the closing brace. A JSON null on any key fails at once with unexpectedNull, while a key that
 * never appears fails at the end with missingProperty.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirstStepsLocationRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FirstStepsLocationRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "location", "name",
      "label")

  /**
   * This one adapter also reads and writes name and label; the third argument only names a
   * property for Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  private val locationRemoteAdapter: JsonAdapter<LocationRemote> =
      moshi.adapter(LocationRemote::class.java, emptySet(), "location")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("FirstStepsLocationRemote").append(')') }

  override fun fromJson(reader: JsonReader): FirstStepsLocationRemote {
    var comment: String? = null
    var location: LocationRemote? = null
    var name: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, or -1 for any other key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)
        1 -> location = locationRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local is still null only if its key never appeared; for example {"comment":"x"} fails here
    // on location first.
    return FirstStepsLocationRemote(
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FirstStepsLocationRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("location")
    locationRemoteAdapter.toJson(writer, value_.location)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
