/*
 * Reads and writes SearchLocationRemote as a JSON object with one required "items" array. Each
 * element of the array goes through a list adapter for LocationItemRemote, which is built from
 * Moshi at construction.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SearchLocationRemoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchLocationRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfLocationItemRemoteAdapter: JsonAdapter<List<LocationItemRemote>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocationItemRemote::class.java),
      emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(SearchLocationRemote)"

  override fun fromJson(reader: JsonReader): SearchLocationRemote {
    var items: List<LocationItemRemote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for items throws, while an empty array is accepted and yields an empty
        // list.
        0 -> items = listOfLocationItemRemoteAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        else -> {
          // Other keys are skipped together with their values, so extra server fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with no "items" key fails here with the reader path, so an empty object {} is
    // rejected.
    return SearchLocationRemote(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchLocationRemote?) {
    // A null value throws; wrap the adapter with nullSafe to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfLocationItemRemoteAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
