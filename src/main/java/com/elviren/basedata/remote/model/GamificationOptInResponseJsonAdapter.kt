/*
 * Reads and writes GamificationOptInResponse as a JSON object with a single gamification key,
 * passing the inner object to Moshi's GamificationRemote adapter; unknown keys are skipped, and a
 * null or missing gamification throws.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [GamificationOptInResponse].
 */
class GamificationOptInResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GamificationOptInResponse>() {
  /**
   * selectName returns 0 for gamification and -1 for any other key, which are the two branches
   * handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gamification")

  private val gamificationRemoteAdapter: JsonAdapter<GamificationRemote> =
      moshi.adapter<GamificationRemote>(GamificationRemote::class.java, emptySet(), "gamification")

  override fun fromJson(reader: JsonReader): GamificationOptInResponse {
    var gamification: GamificationRemote? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated gamification key overwrites the earlier value, while an explicit JSON null
      // throws at once.
      when (reader.selectName(options)) {
        0 -> gamification = gamificationRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gamification",
            "gamification", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed, because skipping only the name would leave its value to be read
          // as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so a missing key is reported once the whole object has
    // been consumed.
    if (gamification == null) {
      throw Util.missingProperty("gamification", "gamification", reader)
    }
    return GamificationOptInResponse(gamification)
  }

  override fun toJson(writer: JsonWriter, value_: GamificationOptInResponse?) {
    // Null values are refused here, and wrapping the adapter with nullSafe() writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gamification")
    gamificationRemoteAdapter.toJson(writer, value_.gamification)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("GamificationOptInResponse").append(')')
  }
}
