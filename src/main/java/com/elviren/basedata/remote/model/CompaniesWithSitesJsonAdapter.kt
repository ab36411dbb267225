/*
 * Moshi adapter that reads and writes CompaniesWithSites as a JSON object. fromJson walks the
 * keys, matches each against a fixed option list, hands the value to the adapter for that field
 * and keeps the result in a local. It builds the object only after endObject. toJson always writes
 * both keys, and sites may be written as null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompaniesWithSitesJsonAdapter(moshi: Moshi) : JsonAdapter<CompaniesWithSites>() {
  /**
   * The order here fixes the indices that selectName returns: 0 for "name", 1 for "sites".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "sites")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sites")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CompaniesWithSites").append(')') }

  override fun fromJson(reader: JsonReader): CompaniesWithSites {
    var name: String? = null
    var sites: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            name = stringAdapter.fromJson(reader)
            if (name == null) {
                // An explicit JSON null for name fails at once, while a name that is absent is
                // caught after the loop.
                throw Util.unexpectedNull("name", "name", reader)
            }
        }
        // A missing key and an explicit null both leave sites null; if a key repeats, the later
        // value overwrites the earlier one.
        1 -> sites = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CompaniesWithSites(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        sites = sites
    )
  }

  override fun toJson(writer: JsonWriter, value_: CompaniesWithSites?) {
    // Writing a null object needs nullSafe() around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("sites")
    nullableListOfStringAdapter.toJson(writer, value_.sites)
    writer.endObject()
  }
}
