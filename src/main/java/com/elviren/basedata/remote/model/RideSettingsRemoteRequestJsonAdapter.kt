/*
 * Converts RideSettingsRemoteRequest to and from JSON with Moshi. fromJson matches each name
 * against the options table and hands its value to one of five shared delegate adapters. It
 * records in mask0 which defaulted parameters were seen. It then builds the object through the
 * primary constructor, or through the synthetic defaults constructor cached in constructorRef when
 * any default is needed. toJson writes all eleven properties back in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class RideSettingsRemoteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RideSettingsRemoteRequest>() {
  /**
   * Index order here must match the when branches in fromJson, because selectName returns the
   * position in this list, or -1 for any name not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxDetourMinutes",
      "minSharedDurationPercentage", "matchingOption", "lightSequence", "acceptedGender",
      "automaticShiftOnly", "matchingGroups", "claimsPayment", "offersPayment", "autoConfirm",
      "role")

  /**
   * Shared by both Int properties; fromJson turns a JSON null read through it into an error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxDetourMinutes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "matchingOption")

  /**
   * Uses the boxed Boolean type so null can be read, and serves all five Boolean properties.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "lightSequence")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "matchingGroups")

  /**
   * Same String type as nullableStringAdapter but used only for role, where fromJson rejects a
   * null result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "role")

  /**
   * Filled by the first read that needs defaults and reused after that; Volatile makes a stored
   * reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<RideSettingsRemoteRequest>? = null

  override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("RideSettingsRemoteRequest").append(')') }

  override fun fromJson(reader: JsonReader): RideSettingsRemoteRequest {
    var maxDetourMinutes: Int? = null
    var minSharedDurationPercentage: Int? = null
    var matchingOption: String? = null
    var lightSequence: Boolean? = null
    var acceptedGender: String? = null
    var automaticShiftOnly: Boolean? = null
    var matchingGroups: List<String>? = null
    var claimsPayment: Boolean? = null
    var offersPayment: Boolean? = null
    var autoConfirm: Boolean? = null
    var role: String? = null
    // All bits start set, and reading parameter i clears bit i for i from 2 to 10, the parameters
    // with defaults. A bit still set later tells the defaults constructor to use that parameter's
    // default. Bits 0 and 1 are never cleared because the two Int values have no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null that is present throws unexpectedNull here, while an absent key is caught after
          // the loop by missingProperty.
          maxDetourMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDetourMinutes", "maxDetourMinutes", reader)
        }
        1 -> {
          minSharedDurationPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSharedDurationPercentage", "minSharedDurationPercentage", reader)
        }
        2 -> {
          matchingOption = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          lightSequence = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          acceptedGender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          automaticShiftOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (32).inv()
        }
        6 -> {
          matchingGroups = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (64).inv()
        }
        7 -> {
          claimsPayment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (128).inv()
        }
        8 -> {
          offersPayment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (256).inv()
        }
        9 -> {
          autoConfirm = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (512).inv()
        }
        10 -> {
          // An explicit null role is an error, but a missing role falls back to its default.
          role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
          mask0 = mask0 and (1024).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value drops the unknown key together with its whole
          // value, nested structures included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2045 is the inverse of 2044, and 2044 = 4+8+…+1024, the bits of all nine defaulted
    // parameters. For example, with only role absent mask0 is -1021, so the reflective path runs.
    if (mask0 == -2045) {
      // All parameters with defaults are set, invoke the constructor directly
      return RideSettingsRemoteRequest(
          maxDetourMinutes = maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes", "maxDetourMinutes", reader),
          minSharedDurationPercentage = minSharedDurationPercentage ?: throw Util.missingProperty("minSharedDurationPercentage", "minSharedDurationPercentage", reader),
          matchingOption = matchingOption,
          lightSequence = lightSequence,
          acceptedGender = acceptedGender,
          automaticShiftOnly = automaticShiftOnly,
          matchingGroups = matchingGroups,
          claimsPayment = claimsPayment,
          offersPayment = offersPayment,
          autoConfirm = autoConfirm,
          role = role!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default primitive values)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          RideSettingsRemoteRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType,
          List::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached so later reads skip getDeclaredConstructor; if two threads race here, the
            // lookup is only repeated.
            this.constructorRef = it
          }
      // Arguments follow the primary constructor's order, then mask0 and a null marker. Absent
      // defaulted slots carry null, and the constructor replaces them by checking the mask.
      return localConstructor.newInstance(
          maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes", "maxDetourMinutes", reader),
          minSharedDurationPercentage ?: throw Util.missingProperty("minSharedDurationPercentage", "minSharedDurationPercentage", reader),
      matchingOption,
      lightSequence,
      acceptedGender,
      automaticShiftOnly,
      matchingGroups,
      claimsPayment,
      offersPayment,
      autoConfirm,
      role,
      mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RideSettingsRemoteRequest?) {
    if (value_ == null) {
      // Null input is rejected here; wrapping this adapter with nullSafe() is what allows writing
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nullable ones included, in the same order as the options table.
    writer.beginObject()
    writer.name("maxDetourMinutes")
    intAdapter.toJson(writer, value_.maxDetourMinutes)
    writer.name("minSharedDurationPercentage")
    intAdapter.toJson(writer, value_.minSharedDurationPercentage)
    writer.name("matchingOption")
    nullableStringAdapter.toJson(writer, value_.matchingOption)
    writer.name("lightSequence")
    nullableBooleanAdapter.toJson(writer, value_.lightSequence)
    writer.name("acceptedGender")
    nullableStringAdapter.toJson(writer, value_.acceptedGender)
    writer.name("automaticShiftOnly")
    nullableBooleanAdapter.toJson(writer, value_.automaticShiftOnly)
    writer.name("matchingGroups")
    nullableListOfStringAdapter.toJson(writer, value_.matchingGroups)
    writer.name("claimsPayment")
    nullableBooleanAdapter.toJson(writer, value_.claimsPayment)
    writer.name("offersPayment")
    nullableBooleanAdapter.toJson(writer, value_.offersPayment)
    writer.name("autoConfirm")
    nullableBooleanAdapter.toJson(writer, value_.autoConfirm)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.endObject()
  }
}
