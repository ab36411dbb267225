/*
 * Converts between a JSON object holding a single routes array and RouteInfoRemote. The list
 * delegate from the supplied Moshi parses each element as a RouteGeoRemote, so reading nests down
 * through routes and then sections. Unknown keys are skipped, routes must be present and non-null,
 * and toJson writes only routes.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RouteInfoRemoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RouteInfoRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("routes")

  private val listOfRouteGeoRemoteAdapter: JsonAdapter<List<RouteGeoRemote>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RouteGeoRemote::class.java),
      emptySet(), "routes")

  public override fun toString(): String = "GeneratedJsonAdapter(RouteInfoRemote)"

  public override fun fromJson(reader: JsonReader): RouteInfoRemote {
    var routes: List<RouteGeoRemote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here; if routes repeats, the last list read is kept.
        0 -> routes = listOfRouteGeoRemoteAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("routes", "routes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing routes key, e.g. {"status":"ok"}, fails only here, after the unknown key has
    // already been skipped.
    return RouteInfoRemote(
        routes = routes ?: throw Util.missingProperty("routes", "routes", reader),
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; wrap with nullSafe() to get null output.
   */
  public override fun toJson(writer: JsonWriter, value_: RouteInfoRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("routes")
    listOfRouteGeoRemoteAdapter.toJson(writer, value_.routes)
    writer.endObject()
  }
}
