/*
 * Converts LocationLocal to and from a JSON object holding "lat" and "long" numbers, passing each
 * number to Moshi's Double adapter. Reading accepts the keys in any order, skips unknown keys, and
 * requires both keys with non-null values. Writing puts lat before long.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.local.dao.RideSearchDao.LocationLocal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RideSearchDao_LocationLocalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationLocal>() {
  /**
   * selectName returns 0 for "lat", 1 for "long" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "long")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RideSearchDao.LocationLocal").append(')') }

  /**
   * Example: {"long":2.5,"x":7,"lat":1.0} gives lat 1.0 and long 2.5, with "x" skipped.
   * {"lat":1.0} throws missingProperty for long, and "lat":null throws unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): LocationLocal {
    var lat: Double? = null
    var long: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("lat", "lat", reader)
        }
        1 -> {
          long = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("long", "long", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader at the next name, so the loop
          // stays in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, its last value wins because the loop simply reassigns.
    return LocationLocal(
        lat = lat ?: throw missingProperty("lat", "lat", reader),
        long = long ?: throw missingProperty("long", "long", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LocationLocal?) {
    // Null is refused here, so a nullable LocationLocal must go through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("long")
    doubleAdapter.toJson(writer, value_.long)
    writer.endObject()
  }
}
