/*
 * Converts QuickSearchResultRemote to and from a JSON object by delegating each field to a Moshi
 * adapter obtained once at construction. Reading collects fields into local nullable variables in
 * any key order and skips unknown keys. It builds the object only after endObject, so a missing
 * required key fails with the key name and the reader path. Writing emits all seven keys in a
 * fixed order and passes null optional values to their nullable adapters.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QuickSearchResultRemoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuickSearchResultRemote>() {
  /**
   * The index of each name here is the branch number in the when of fromJson, so reordering these
   * strings requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "location",
      "source", "label", "poiType", "comment", "providesParkingPlace")

  private val pOIAddressRemoteAdapter: JsonAdapter<POIAddressRemote> =
      moshi.adapter(POIAddressRemote::class.java, emptySet(), "address")

  private val locationRemoteAdapter: JsonAdapter<LocationRemote> =
      moshi.adapter(LocationRemote::class.java, emptySet(), "location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "poiType")

  /**
   * javaObjectType gives the boxed java.lang.Boolean, so a JSON null can be held instead of
   * forcing a primitive value.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "providesParkingPlace")

  override fun toString(): String = "GeneratedJsonAdapter(QuickSearchResultRemote)"

  override fun fromJson(reader: JsonReader): QuickSearchResultRemote {
    var address: POIAddressRemote? = null
    var location: LocationRemote? = null
    var source: String? = null
    var label: String? = null
    var poiType: String? = null
    var comment: String? = null
    var providesParkingPlace: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, which falls through to the else branch.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here, which is distinct from the key
        // being absent; an absent key is caught after the loop.
        0 -> address = pOIAddressRemoteAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("address", "address", reader)
        1 -> location = locationRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        3 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // Optional fields accept null, and a repeated key simply overwrites the earlier value.
        4 -> poiType = nullableStringAdapter.fromJson(reader)
        5 -> comment = nullableStringAdapter.fromJson(reader)
        6 -> providesParkingPlace = nullableBooleanAdapter.fromJson(reader)
        else -> {
          // Unknown keys and their values, including nested objects, are consumed so the reader
          // stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body without "label" leaves label null and throws missingProperty naming label,
    // while a body without "comment" yields comment = null.
    return QuickSearchResultRemote(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        poiType = poiType,
        comment = comment,
        providesParkingPlace = providesParkingPlace
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuickSearchResultRemote?) {
    if (value_ == null) {
      // The adapter requires a non-null value, so callers that need null output must wrap it with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    pOIAddressRemoteAdapter.toJson(writer, value_.address)
    writer.name("location")
    locationRemoteAdapter.toJson(writer, value_.location)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("poiType")
    nullableStringAdapter.toJson(writer, value_.poiType)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("providesParkingPlace")
    nullableBooleanAdapter.toJson(writer, value_.providesParkingPlace)
    writer.endObject()
  }
}
