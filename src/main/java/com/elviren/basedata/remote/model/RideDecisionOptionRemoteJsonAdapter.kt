/*
 * Converts RideDecisionOptionRemote to and from JSON objects with Moshi. fromJson walks the
 * object's keys in any order and matches each one against a fixed name table by index. It hands
 * each value to a per-type adapter and keeps the results in local variables until the object
 * closes. Only then does it build the instance, failing if role never appeared. toJson writes all
 * six keys in a fixed order. The three adapters are built once from the Moshi passed in and serve
 * both directions.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RideDecisionOptionRemoteJsonAdapter(moshi: Moshi) :
  JsonAdapter<RideDecisionOptionRemote>() {
  /**
   * Index order here must match the when branches in fromJson, from role at 0 to destination at 5.
   * Reordering the names without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("role", "accepted",
      "passengerOrigin", "passengerDestination", "origin", "destination")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "role")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "accepted")

  /**
   * A single adapter is shared by all four route point fields.
   */
  private val nullableStartEndPointRemoteResponseAdapter:
      JsonAdapter<StartEndPointRemoteResponse?> = moshi.adapter(StartEndPointRemoteResponse::class.java,
      emptySet(), "passengerOrigin")

  override fun toString(): String = "GeneratedJsonAdapter(RideDecisionOptionRemote)"

  override fun fromJson(reader: JsonReader): RideDecisionOptionRemote {
    reader.beginObject()
    var role: String? = null
    var accepted: Boolean? = null
    var passengerOrigin: StartEndPointRemoteResponse? = null
    var passengerDestination: StartEndPointRemoteResponse? = null
    var origin: StartEndPointRemoteResponse? = null
    var destination: StartEndPointRemoteResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for role throws here instead of being stored. A missing role key is only
        // caught later, when the instance is constructed.
        0 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
            reader)
        1 -> accepted = nullableBooleanAdapter.fromJson(reader)
        2 -> passengerOrigin = nullableStartEndPointRemoteResponseAdapter.fromJson(reader)
        3 -> passengerDestination = nullableStartEndPointRemoteResponseAdapter.fromJson(reader)
        4 -> origin = nullableStartEndPointRemoteResponseAdapter.fromJson(reader)
        5 -> destination = nullableStartEndPointRemoteResponseAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional keys that were absent stay null. For example, {"role":"x"} yields accepted and all
    // four points as null.
    return RideDecisionOptionRemote(
        role = role ?: throw Util.missingProperty("role", "role", reader),
        accepted = accepted,
        passengerOrigin = passengerOrigin,
        passengerDestination = passengerDestination,
        origin = origin,
        destination = destination
    )
  }

  override fun toJson(writer: JsonWriter, value_: RideDecisionOptionRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("accepted")
    nullableBooleanAdapter.toJson(writer, value_.accepted)
    writer.name("passengerOrigin")
    nullableStartEndPointRemoteResponseAdapter.toJson(writer, value_.passengerOrigin)
    writer.name("passengerDestination")
    nullableStartEndPointRemoteResponseAdapter.toJson(writer, value_.passengerDestination)
    writer.name("origin")
    nullableStartEndPointRemoteResponseAdapter.toJson(writer, value_.origin)
    writer.name("destination")
    nullableStartEndPointRemoteResponseAdapter.toJson(writer, value_.destination)
    writer.endObject()
  }
}
