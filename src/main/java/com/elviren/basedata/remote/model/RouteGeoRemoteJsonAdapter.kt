/*
 * Converts between a JSON object holding a single sections array and RouteGeoRemote. Each element
 * goes to whatever adapter the supplied Moshi provides for SectionForGeoRouteRemote. fromJson
 * ignores any other keys and requires sections to be present and non-null, and toJson writes only
 * that key.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RouteGeoRemoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RouteGeoRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sections")

  private val listOfSectionForGeoRouteRemoteAdapter: JsonAdapter<List<SectionForGeoRouteRemote>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SectionForGeoRouteRemote::class.java),
      emptySet(), "sections")

  public override fun toString(): String = "GeneratedJsonAdapter(RouteGeoRemote)"

  public override fun fromJson(reader: JsonReader): RouteGeoRemote {
    var sections: List<SectionForGeoRouteRemote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for sections throws here, while an empty array is accepted and yields
        // an empty list.
        0 -> sections = listOfSectionForGeoRouteRemoteAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sections", "sections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the closing brace; if sections never appeared, e.g. for {}, missingProperty
    // throws.
    return RouteGeoRemote(
        sections = sections ?: throw Util.missingProperty("sections", "sections", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RouteGeoRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    listOfSectionForGeoRouteRemoteAdapter.toJson(writer, value_.sections)
    writer.endObject()
  }
}
