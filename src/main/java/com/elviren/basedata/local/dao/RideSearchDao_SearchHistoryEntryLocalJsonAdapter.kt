/*
 * Converts SearchHistoryEntryLocal to and from a JSON object whose "from" and "to" keys each hold
 * a nested address object. RideSearchDao's list adapter calls this for each history entry. Both
 * addresses are handled by one StreetAddressLocal adapter taken from the same Moshi instance.
 * Reading requires both keys with non-null objects and skips unknown ones. Writing puts from
 * before to.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.local.dao.RideSearchDao.SearchHistoryEntryLocal
import com.elviren.basedata.local.dao.RideSearchDao.StreetAddressLocal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RideSearchDao_SearchHistoryEntryLocalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchHistoryEntryLocal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  /**
   * Both fields share this one adapter because they have the same type. The "from" argument only
   * labels an error if the lookup fails.
   */
  private val streetAddressLocalAdapter: JsonAdapter<StreetAddressLocal> =
      moshi.adapter(StreetAddressLocal::class.java, emptySet(), "from")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("RideSearchDao.SearchHistoryEntryLocal")
      append(')') }

  /**
   * Example: {"to":{...},"from":{...}} parses whatever the key order. {"from":{...}} throws
   * missingProperty for "to", and "from":null throws unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): SearchHistoryEntryLocal {
    var from: StreetAddressLocal? = null
    var to: StreetAddressLocal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          from = streetAddressLocalAdapter.fromJson(reader) ?: throw unexpectedNull("from", "from",
            reader)
        }
        1 -> {
          to = streetAddressLocalAdapter.fromJson(reader) ?: throw unexpectedNull("to", "to",
            reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key's whole value, including any nested object, before the next
          // name is read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last parsed address.
    return SearchHistoryEntryLocal(
        from = from ?: throw missingProperty("from", "from", reader),
        to = to ?: throw missingProperty("to", "to", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchHistoryEntryLocal?) {
    // Writing a null entry is refused, so lists containing null elements cannot be saved.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    streetAddressLocalAdapter.toJson(writer, value_.from)
    writer.name("to")
    streetAddressLocalAdapter.toJson(writer, value_.to)
    writer.endObject()
  }
}
