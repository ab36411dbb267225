/*
 * Moshi adapter that reads and writes AddressRemote as a JSON object with seven string fields.
 * fromJson accepts keys in any order through the options table and requires six non-null strings,
 * while placeLabel may be null or absent. Keys it does not know are skipped. toJson writes all
 * seven names in a fixed order and maps the Kotlin property country to the JSON key "countryName".
 * Both value adapters come from the Moshi instance given to the constructor.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddressRemoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressRemote>() {
  /**
   * The position of each name here must match the when branches in fromJson, because selectName
   * returns that index; for example, "city" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "label",
      "street",
      "houseNumber",
      "city",
      "postalCode",
      "countryName",
      "placeLabel",
  )

  /**
   * This one non-null adapter is shared by all six required fields, even though it was created
   * with the "label" argument.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "placeLabel")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AddressRemote").append(')') }

  public override fun fromJson(reader: JsonReader): AddressRemote {
    var label: String? = null
    var street: String? = null
    var houseNumber: String? = null
    var city: String? = null
    var postalCode: String? = null
    var countryName: String? = null
    var placeLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once instead of leaving the variable unset. A
        // repeated key overwrites the earlier value.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
            "street", reader)
        2 -> houseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber",
            "houseNumber", reader)
        3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
            reader)
        4 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
            "postalCode", reader)
        // Errors for this field name the property "country" and the JSON key "countryName".
        5 -> countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "countryName", reader)
        // placeLabel accepts an explicit null and stays null when its key is absent.
        6 -> placeLabel = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field that never appeared in the object throws missingProperty here, after the
    // whole object has been consumed.
    return AddressRemote(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        street = street ?: throw Util.missingProperty("street", "street", reader),
        houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumber",
            reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader),
        country = countryName ?: throw Util.missingProperty("country", "countryName", reader),
        placeLabel = placeLabel,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddressRemote?) {
    // A null AddressRemote is rejected, so callers that need to write null must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("houseNumber")
    stringAdapter.toJson(writer, value_.houseNumber)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value_.postalCode)
    writer.name("countryName")
    stringAdapter.toJson(writer, value_.country)
    writer.name("placeLabel")
    // A null placeLabel is passed to the writer as a JSON null rather than being skipped here.
    nullableStringAdapter.toJson(writer, value_.placeLabel)
    writer.endObject()
  }
}
