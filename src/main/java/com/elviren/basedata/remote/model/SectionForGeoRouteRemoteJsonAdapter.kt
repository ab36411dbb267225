/*
 * Reads and writes SectionForGeoRouteRemote as a JSON object with a single summary key, handing
 * the nested value to a SummaryRemote adapter obtained from Moshi.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SectionForGeoRouteRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionForGeoRouteRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("summary")

  private val summaryRemoteAdapter: JsonAdapter<SummaryRemote> =
      moshi.adapter(SummaryRemote::class.java, emptySet(), "summary")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("SectionForGeoRouteRemote").append(')')
    }

  override fun fromJson(reader: JsonReader): SectionForGeoRouteRemote {
    var summary: SummaryRemote? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for summary and -1 for any other key; if summary appears twice, the
      // later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for summary fails here, before construction is reached.
          summary = summaryRemoteAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("summary", "summary", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing summary key throws, so the result never lacks a summary.
    return SectionForGeoRouteRemote(
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionForGeoRouteRemote?) {
    // Null values are rejected here; the nullSafe() wrapper lets callers write nullable ones.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("summary")
    summaryRemoteAdapter.toJson(writer, value_.summary)
    writer.endObject()
  }
}
