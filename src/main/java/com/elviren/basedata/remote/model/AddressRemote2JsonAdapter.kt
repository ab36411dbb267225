/*
 * Reads and writes AddressRemote2 as a JSON object with seven string fields, all handled by one
 * nullable string adapter obtained from the given Moshi instance. Reading starts every field at
 * null and fills in those it finds, so absent keys stay null. Writing emits every field in a fixed
 * order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressRemote2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressRemote2>() {
  /**
   * The order of these names sets the indices that selectName returns and that the when branches
   * in fromJson rely on; reordering one without the other swaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("street", "city", "zip", "label",
      "country", "houseNumber", "placeLabel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "street")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AddressRemote2").append(')')
    }

  override fun fromJson(reader: JsonReader): AddressRemote2 {
    var street: String? = null
    var city: String? = null
    var zip: String? = null
    var label: String? = null
    var country: String? = null
    var houseNumber: String? = null
    var placeLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> street = nullableStringAdapter.fromJson(reader)
        1 -> city = nullableStringAdapter.fromJson(reader)
        2 -> zip = nullableStringAdapter.fromJson(reader)
        3 -> label = nullableStringAdapter.fromJson(reader)
        4 -> country = nullableStringAdapter.fromJson(reader)
        5 -> houseNumber = nullableStringAdapter.fromJson(reader)
        6 -> placeLabel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressRemote2(
        street = street,
        city = city,
        zip = zip,
        label = label,
        country = country,
        houseNumber = houseNumber,
        placeLabel = placeLabel,
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressRemote2?) {
    // Null values are rejected here rather than written as JSON null, so a nullable AddressRemote2
    // needs a null-safe wrapper of this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("street")
    // A null field goes to the writer as a null value, which it writes or drops according to its
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value_.zip)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("houseNumber")
    nullableStringAdapter.toJson(writer, value_.houseNumber)
    writer.name("placeLabel")
    nullableStringAdapter.toJson(writer, value_.placeLabel)
    writer.endObject()
  }
}
