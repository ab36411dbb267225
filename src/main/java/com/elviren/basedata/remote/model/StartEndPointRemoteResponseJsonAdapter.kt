/*
 * Converts StartEndPointRemoteResponse to and from JSON objects with Moshi, handing each property
 * to a per-type adapter taken from the Moshi instance at construction. fromJson reads keys in any
 * order into local variables and skips unknown keys. It also records in a bitmask which of
 * comment, poiName and externalId appeared. Required properties that are null or absent raise an
 * error; otherwise the object is built through its primary constructor, or through a cached
 * reflective constructor that applies Kotlin defaults when any of those three keys was missing.
 * toJson writes all eight properties back in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class StartEndPointRemoteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartEndPointRemoteResponse>() {
  /**
   * Key order matters: selectName returns the index of the matched name, and the branches 0 to 7
   * in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "poiName",
      "externalId", "dateTime", "label", "address", "location", "providesParkingPlace")

  /**
   * One adapter serves all three nullable string keys, so an explicit JSON null is accepted for
   * comment, poiName and externalId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dateTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val addressRemote2Adapter: JsonAdapter<AddressRemote2> =
      moshi.adapter(AddressRemote2::class.java, emptySet(), "address")

  private val locationRemoteAdapter: JsonAdapter<LocationRemote> =
      moshi.adapter(LocationRemote::class.java, emptySet(), "location")

  /**
   * javaObjectType requests the boxed Boolean so that a JSON null can come back as null for
   * providesParkingPlace.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "providesParkingPlace")

  @Volatile
  private var constructorRef: Constructor<StartEndPointRemoteResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StartEndPointRemoteResponse)"

  override fun fromJson(reader: JsonReader): StartEndPointRemoteResponse {
    var comment: String? = null
    var poiName: String? = null
    var externalId: String? = null
    var dateTime: OffsetDateTime? = null
    var label: String? = null
    var address: AddressRemote2? = null
    var location: LocationRemote? = null
    var providesParkingPlace: Boolean? = null
    // All bits start set, and each of the first three keys clears its own bit (bit 0 comment, bit
    // 1 poiName, bit 2 externalId), so a bit still set later means that parameter takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          comment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          poiName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          externalId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dateTime = offsetDateTimeAdapter.fromJson(reader)
          // An explicit JSON null for a required property fails at once, whereas an absent key
          // only fails after the object has been fully read.
          if (dateTime == null) {
            throw Util.unexpectedNull("dateTime", "dateTime", reader)
          }
        }
        4 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            throw Util.unexpectedNull("label", "label", reader)
          }
        }
        5 -> {
          address = addressRemote2Adapter.fromJson(reader)
          if (address == null) {
            throw Util.unexpectedNull("address", "address", reader)
          }
        }
        6 -> {
          location = locationRemoteAdapter.fromJson(reader)
          if (location == null) {
            throw Util.unexpectedNull("location", "location", reader)
          }
        }
        7 -> {
          // No mask bit and no null check here, so an absent key and a JSON null both leave
          // providesParkingPlace null.
          providesParkingPlace = nullableBooleanAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning comment, poiName and externalId
    // all appeared. Example: a body carrying only comment leaves mask0 at 0xfffffffe, so the
    // reflective branch runs and bits 1 and 2 make poiName and externalId use their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (dateTime == null) {
        throw Util.missingProperty("dateTime", "dateTime", reader)
      }
      if (label == null) {
        throw Util.missingProperty("label", "label", reader)
      }
      if (address == null) {
        throw Util.missingProperty("address", "address", reader)
      }
      if (location == null) {
        throw Util.missingProperty("location", "location", reader)
      }
      return StartEndPointRemoteResponse(
        comment = comment,
        poiName = poiName,
        externalId = externalId,
        dateTime = dateTime,
        label = label,
        address = address,
        location = location,
        providesParkingPlace = providesParkingPlace
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
        StartEndPointRemoteResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, OffsetDateTime::class.java, String::class.java,
            AddressRemote2::class.java, LocationRemote::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      if (dateTime == null) {
        throw Util.missingProperty("dateTime", "dateTime", reader)
      }
      if (label == null) {
        throw Util.missingProperty("label", "label", reader)
      }
      if (address == null) {
        throw Util.missingProperty("address", "address", reader)
      }
      if (location == null) {
        throw Util.missingProperty("location", "location", reader)
      }
      // mask0 tells the constructor which argument slots to replace with defaults; the nulls still
      // held in those locals are only placeholders.
      return localConstructor.newInstance(
          comment,
          poiName,
          externalId,
          dateTime,
          label,
          address,
          location,
          providesParkingPlace,
          mask0,
          /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Writes every key in the same order as options, even when a value equals its default, and
   * passes nullable values to their adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: StartEndPointRemoteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("poiName")
    nullableStringAdapter.toJson(writer, value_.poiName)
    writer.name("externalId")
    nullableStringAdapter.toJson(writer, value_.externalId)
    writer.name("dateTime")
    offsetDateTimeAdapter.toJson(writer, value_.dateTime)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("address")
    addressRemote2Adapter.toJson(writer, value_.address)
    writer.name("location")
    locationRemoteAdapter.toJson(writer, value_.location)
    writer.name("providesParkingPlace")
    nullableBooleanAdapter.toJson(writer, value_.providesParkingPlace)
    writer.endObject()
  }
}
