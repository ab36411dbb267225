/*
 * Converts RideDecisionRemote to and from JSON objects with Moshi. fromJson reads keys in any
 * order and routes each one by its index in a name table to the matching adapter. It builds the
 * result after the object closes. decisionId, intent and user must be present and non-null, while
 * options may be missing or null. Each element of the options list goes through the adapter that
 * Moshi resolves for RideDecisionOptionRemote, which is the companion adapter in this package. Its
 * rules, such as the required role, therefore apply to every element.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RideDecisionRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<RideDecisionRemote>() {
  /**
   * Indices follow this order: decisionId is 0, options 1, intent 2 and user 3, matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("decisionId", "options", "intent",
      "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "decisionId")

  /**
   * Built from a parameterized List type, so Moshi supplies a collection adapter that reads a JSON
   * array one element at a time.
   */
  private val nullableListOfRideDecisionOptionRemoteAdapter:
      JsonAdapter<List<RideDecisionOptionRemote>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RideDecisionOptionRemote::class.java),
          emptySet(), "options")

  private val decisionIntentRemoteAdapter: JsonAdapter<DecisionIntentRemote> =
      moshi.adapter(DecisionIntentRemote::class.java, emptySet(), "intent")

  private val foreignUserRemoteAdapter: JsonAdapter<ForeignUserRemote> =
      moshi.adapter(ForeignUserRemote::class.java, emptySet(), "user")

  override fun toString(): String = "GeneratedJsonAdapter(RideDecisionRemote)"

  override fun fromJson(reader: JsonReader): RideDecisionRemote {
    reader.beginObject()
    var decisionId: String? = null
    var options: List<RideDecisionOptionRemote>? = null
    var intent: DecisionIntentRemote? = null
    var user: ForeignUserRemote? = null
    while (reader.hasNext()) {
      // this.options is needed because the local options variable above shadows the name table
      // field.
      when (reader.selectName(this.options)) {
        0 -> decisionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("decisionId",
            "decisionId", reader)
        // A missing key and an explicit null both leave options null, while an empty array gives
        // an empty list.
        1 -> options = nullableListOfRideDecisionOptionRemoteAdapter.fromJson(reader)
        // A null intent or user throws at once, and an absent key throws after endObject, so the
        // parse fails either way.
        2 -> intent = decisionIntentRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intent",
            "intent", reader)
        3 -> user = foreignUserRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RideDecisionRemote(
        decisionId = decisionId ?: throw Util.missingProperty("decisionId", "decisionId", reader),
        options = options,
        intent = intent ?: throw Util.missingProperty("intent", "intent", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RideDecisionRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("decisionId")
    stringAdapter.toJson(writer, value_.decisionId)
    writer.name("options")
    nullableListOfRideDecisionOptionRemoteAdapter.toJson(writer, value_.options)
    writer.name("intent")
    decisionIntentRemoteAdapter.toJson(writer, value_.intent)
    writer.name("user")
    foreignUserRemoteAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
