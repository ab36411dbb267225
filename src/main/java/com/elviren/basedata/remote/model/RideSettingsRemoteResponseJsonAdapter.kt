/*
 * Converts between JSON objects and RideSettingsRemoteResponse using Moshi's streaming reader and
 * writer. The options table gives each expected key an index. fromJson reads keys in any order
 * into nullable locals through per-type delegate adapters taken from the supplied Moshi, then
 * builds the object after the closing brace. It fails on an explicit null or an absent key for
 * every property except automaticShiftOnly. toJson writes the same ten keys back in the table's
 * order through the same delegates.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RideSettingsRemoteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RideSettingsRemoteResponse>() {
  /**
   * Positions here are the indices selectName returns, so the when branches in fromJson depend on
   * this order; inserting a key shifts every later branch, e.g. acceptedGender is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxDetourMinutes",
      "minSharedDurationPercentage", "matchingOption", "matchingGroups", "lightSequence",
      "acceptedGender", "automaticShiftOnly", "claimsPayment", "offersPayment", "autoConfirm")

  /**
   * Shared by both Int properties, maxDetourMinutes and minSharedDurationPercentage, even though
   * it is labelled with only the first.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "maxDetourMinutes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "matchingOption")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "matchingGroups")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "lightSequence")

  /**
   * Built from the boxed Boolean type so that, unlike booleanAdapter, it can carry null for
   * automaticShiftOnly, the one property allowed to be null or absent.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "automaticShiftOnly")

  public override fun toString(): String = "GeneratedJsonAdapter(RideSettingsRemoteResponse)"

  public override fun fromJson(reader: JsonReader): RideSettingsRemoteResponse {
    // Each local stays null until its key is read, which is how missing keys are detected after
    // the loop; a repeated key overwrites the earlier value.
    var maxDetourMinutes: Int? = null
    var minSharedDurationPercentage: Int? = null
    var matchingOption: String? = null
    var matchingGroups: List<String>? = null
    var lightSequence: Boolean? = null
    var acceptedGender: String? = null
    var automaticShiftOnly: Boolean? = null
    var claimsPayment: Boolean? = null
    var offersPayment: Boolean? = null
    var autoConfirm: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's index in options, or -1 for an unlisted key, whose name is
      // left unread; that is why the -1 branch skips the name before the value, e.g. {"extra":1}
      // is dropped and parsing continues.
      when (reader.selectName(options)) {
        0 -> maxDetourMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDetourMinutes",
            "maxDetourMinutes", reader)
        1 -> minSharedDurationPercentage = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("minSharedDurationPercentage", "minSharedDurationPercentage",
            reader)
        2 -> matchingOption = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchingOption",
            "matchingOption", reader)
        3 -> matchingGroups = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("matchingGroups", "matchingGroups", reader)
        4 -> lightSequence = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lightSequence",
            "lightSequence", reader)
        5 -> acceptedGender = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("acceptedGender", "acceptedGender", reader)
        // No null check, so an explicit JSON null and an absent key both end as automaticShiftOnly
        // = null.
        6 -> automaticShiftOnly = nullableBooleanAdapter.fromJson(reader)
        7 -> claimsPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimsPayment",
            "claimsPayment", reader)
        8 -> offersPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offersPayment",
            "offersPayment", reader)
        9 -> autoConfirm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoConfirm",
            "autoConfirm", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties are checked here. A key that never appeared, e.g. an object without
    // autoConfirm, throws via missingProperty, while an explicit null already threw inside the
    // loop via unexpectedNull.
    return RideSettingsRemoteResponse(
        maxDetourMinutes = maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes",
            "maxDetourMinutes", reader),
        minSharedDurationPercentage = minSharedDurationPercentage ?:
            throw Util.missingProperty("minSharedDurationPercentage", "minSharedDurationPercentage",
                reader),
        matchingOption = matchingOption ?: throw Util.missingProperty("matchingOption",
            "matchingOption", reader),
        matchingGroups = matchingGroups ?: throw Util.missingProperty("matchingGroups",
            "matchingGroups", reader),
        lightSequence = lightSequence ?: throw Util.missingProperty("lightSequence", "lightSequence",
            reader),
        acceptedGender = acceptedGender ?: throw Util.missingProperty("acceptedGender",
            "acceptedGender", reader),
        automaticShiftOnly = automaticShiftOnly,
        claimsPayment = claimsPayment ?: throw Util.missingProperty("claimsPayment", "claimsPayment",
            reader),
        offersPayment = offersPayment ?: throw Util.missingProperty("offersPayment", "offersPayment",
            reader),
        autoConfirm = autoConfirm ?: throw Util.missingProperty("autoConfirm", "autoConfirm", reader),
    )
  }

  /**
   * Rejects a null value outright; callers that need null output wrap this adapter with
   * nullSafe(). Each property is written as a name followed by its delegate's value, in the fixed
   * order below.
   */
  public override fun toJson(writer: JsonWriter, value_: RideSettingsRemoteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxDetourMinutes")
    intAdapter.toJson(writer, value_.maxDetourMinutes)
    writer.name("minSharedDurationPercentage")
    intAdapter.toJson(writer, value_.minSharedDurationPercentage)
    writer.name("matchingOption")
    stringAdapter.toJson(writer, value_.matchingOption)
    writer.name("matchingGroups")
    listOfStringAdapter.toJson(writer, value_.matchingGroups)
    writer.name("lightSequence")
    booleanAdapter.toJson(writer, value_.lightSequence)
    writer.name("acceptedGender")
    stringAdapter.toJson(writer, value_.acceptedGender)
    writer.name("automaticShiftOnly")
    // The value may be null here; whether the key then appears with a null value depends on the
    // writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.automaticShiftOnly)
    writer.name("claimsPayment")
    booleanAdapter.toJson(writer, value_.claimsPayment)
    writer.name("offersPayment")
    booleanAdapter.toJson(writer, value_.offersPayment)
    writer.name("autoConfirm")
    booleanAdapter.toJson(writer, value_.autoConfirm)
    writer.endObject()
  }
}
