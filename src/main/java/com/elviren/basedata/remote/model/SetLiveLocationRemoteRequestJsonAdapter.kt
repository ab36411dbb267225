/*
 * Serializes SetLiveLocationRemoteRequest as a JSON object holding only a liveLocation key,
 * delegating the nested value to a LiveLocationRemote adapter obtained from Moshi.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetLiveLocationRemoteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetLiveLocationRemoteRequest>() {
  /**
   * selectName returns index 0 in this options list when it reads liveLocation.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("liveLocation")

  private val liveLocationRemoteAdapter: JsonAdapter<LiveLocationRemote> =
      moshi.adapter(LiveLocationRemote::class.java, emptySet(), "liveLocation")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter").append('(').append("SetLiveLocationRemoteRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): SetLiveLocationRemoteRequest {
    var liveLocation: LiveLocationRemote? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their values; a repeated liveLocation
      // key overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is an error here, separate from the key being absent.
          liveLocation = liveLocationRemoteAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("liveLocation", "liveLocation", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when no liveLocation key was read, so callers never get a request without one.
    return SetLiveLocationRemoteRequest(
        liveLocation = liveLocation ?: throw Util.missingProperty("liveLocation", "liveLocation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetLiveLocationRemoteRequest?) {
    // Only non-null requests are written; callers needing null use the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("liveLocation")
    liveLocationRemoteAdapter.toJson(writer, value_.liveLocation)
    writer.endObject()
  }
}
