/*
 * Reads and writes CreateStartEndPointRemote JSON by matching keys against a fixed name table and
 * handing each value to a per-type adapter that Moshi supplies at construction. fromJson collects
 * fields into locals and records in a bit mask which parameters with defaults were present. If all
 * were present it calls the constructor directly. Otherwise it reflectively calls the synthetic
 * defaults constructor, so absent fields get their Kotlin defaults. toJson writes all seven keys
 * in declaration order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class CreateStartEndPointRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateStartEndPointRemote>() {
  /**
   * Order matters: selectName returns the index of the matched key, and fromJson's branches 0 to 6
   * rely on exactly this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "poiName",
      "externalId", "dateTime", "label", "address", "location")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "comment")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dateTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val nullableAddressRemote2Adapter: JsonAdapter<AddressRemote2?> =
      moshi.adapter(AddressRemote2::class.java, emptySet(), "address")

  private val locationRemoteAdapter: JsonAdapter<LocationRemote> =
      moshi.adapter(LocationRemote::class.java, emptySet(), "location")

  /**
   * The defaults constructor is looked up on first need and cached; two threads racing here both
   * look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CreateStartEndPointRemote>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CreateStartEndPointRemote").append(')') }

  override fun fromJson(reader: JsonReader): CreateStartEndPointRemote {
    // Bit mask of parameters with defaults, starting as all ones; bits 0, 1, 2 and 5 (comment,
    // poiName, externalId, address) are cleared when their keys appear.
    var mask0 = -1

    var comment: String? = null
    var poiName: String? = null
    var externalId: String? = null
    var dateTime: OffsetDateTime? = null
    var label: String? = null
    var address: AddressRemote2? = null
    var location: LocationRemote? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             comment = nullableStringAdapter.fromJson(reader)
             // An explicit JSON null still clears the bit, so the field becomes null rather than
             // its empty-string default.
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
             // Required fields have no mask bit: a JSON null here throws at once, while a missing
             // key is caught after the loop.
             dateTime = offsetDateTimeAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("dateTime", "dateTime", reader)
        }
        4 -> {
             label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                 "label", reader)
        }
        5 -> {
             address = nullableAddressRemote2Adapter.fromJson(reader)
             mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
             location = locationRemoteAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("location", "location", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffd8 is all ones with bits 0, 1, 2 and 5 cleared, meaning every key with a default
    // appeared. Example: if only address is absent, mask0 is 0xfffffff8, so the reflective branch
    // runs and address takes its default.
    if (mask0 == 0xffffffd8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      val dateTime1 = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader)
      val label1 = label ?: throw Util.missingProperty("label", "label", reader)
      val location1 = location ?: throw Util.missingProperty("location", "location", reader)
      return CreateStartEndPointRemote(
          comment = comment,
          poiName = poiName,
          externalId = externalId,
          dateTime = dateTime1,
          label = label1,
          address = address,
          location = location1
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the mask of present
      // parameters.
      return (constructorRef ?: CreateStartEndPointRemote::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java,
          String::class.java, AddressRemote2::class.java, LocationRemote::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
          comment,
          poiName,
          externalId,
          dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
          label ?: throw Util.missingProperty("label", "label", reader),
          address,
          location ?: throw Util.missingProperty("location", "location", reader),
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  /**
   * Accepts only non-null values, so callers wanting nullable output need nullSafe(). Null
   * optional fields go through the nested adapters, so whether their keys appear depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CreateStartEndPointRemote?) {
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
    nullableAddressRemote2Adapter.toJson(writer, value_.address)
    writer.name("location")
    locationRemoteAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
