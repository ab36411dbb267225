/*
 * Converts SuggestedSiteRemote to and from JSON objects with Moshi, reusing a string adapter, a
 * CompanyRemote adapter and a nullable string adapter. fromJson collects keys in any order and
 * skips unknown ones. It then checks that name, siteId and company were present before calling the
 * constructor, while address may be absent or null. toJson writes all four keys in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuggestedSiteRemoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuggestedSiteRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "siteId", "company",
      "address")

  /**
   * Non-null adapter shared by both name and siteId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val companyRemoteAdapter: JsonAdapter<CompanyRemote> =
      moshi.adapter(CompanyRemote::class.java, emptySet(), "company")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  override fun toString(): String = "GeneratedJsonAdapter(SuggestedSiteRemote)"

  override fun fromJson(reader: JsonReader): SuggestedSiteRemote {
    var name: String? = null
    var siteId: String? = null
    var company: CompanyRemote? = null
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the order of the names in options.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          // A JSON null for name, siteId or company fails here immediately; a key that is missing
          // altogether is reported only after endObject.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          siteId = stringAdapter.fromJson(reader)
          if (siteId == null) {
            throw Util.unexpectedNull("siteId", "siteId", reader)
          }
        }
        2 -> {
          company = companyRemoteAdapter.fromJson(reader)
          if (company == null) {
            throw Util.unexpectedNull("company", "company", reader)
          }
        }
        // address has no null check, so an explicit null and an absent key both leave it null.
        3 -> {
          address = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object has been consumed, so the reader has already
    // passed this object's end when a missing-property error is thrown.
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (siteId == null) {
      throw Util.missingProperty("siteId", "siteId", reader)
    }
    if (company == null) {
      throw Util.missingProperty("company", "company", reader)
    }
    return SuggestedSiteRemote(
      name = name,
      siteId = siteId,
      company = company,
      address = address
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; every key, including a null
   * address, is still passed to its adapter.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestedSiteRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("siteId")
    stringAdapter.toJson(writer, value_.siteId)
    writer.name("company")
    companyRemoteAdapter.toJson(writer, value_.company)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
