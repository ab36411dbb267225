/*
 * Converts POIItemRemoteResponse objects to and from JSON with Moshi. Keys are matched by index
 * against one options table. Each value is handled by a delegate adapter that is looked up once at
 * construction. Required fields are checked twice: a JSON null fails while the value is read, and
 * a missing key fails after the object closes.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class POIItemRemoteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<POIItemRemoteResponse>() {
  /**
   * Order matters here: selectName returns a position in this list, and the when branches in
   * fromJson use those positions. A new key needs an entry here and a matching branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "addressText", "comment",
      "location", "poiId", "type", "ownerId", "address", "parkingSpaces")

  /**
   * Shared by the four required string fields. It can still return null for a JSON null, and
   * fromJson turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Used for comment and ownerId, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val locationRemoteAdapter: JsonAdapter<LocationRemote> =
      moshi.adapter(LocationRemote::class.java, emptySet(), "location")

  private val nullablePOIAddressRemoteAdapter: JsonAdapter<POIAddressRemote?> =
      moshi.adapter(POIAddressRemote::class.java, emptySet(), "address")

  private val nullableListOfParkingSpaceRemoteAdapter:
      JsonAdapter<List<ParkingSpaceRemote>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParkingSpaceRemote::class.java),
      emptySet(), "parkingSpaces")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("POIItemRemoteResponse").append(')') }

  /**
   * Values go into locals first so the constructor runs once, after every key has been seen. Keys
   * may come in any order, and a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): POIItemRemoteResponse {
    var name: String? = null
    var addressText: String? = null
    var comment: String? = null
    var location: LocationRemote? = null
    var poiId: String? = null
    var type: String? = null
    var ownerId: String? = null
    var address: POIAddressRemote? = null
    var parkingSpaces: List<ParkingSpaceRemote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here with unexpectedNull. This is a
        // different error from the missingProperty raised later when the key is absent.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> addressText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressText",
            "addressText", reader)
        2 -> comment = nullableStringAdapter.fromJson(reader)
        3 -> location = locationRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "location", "location", reader)
        4 -> poiId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poiId", "poiId",
            reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> ownerId = nullableStringAdapter.fromJson(reader)
        7 -> address = nullablePOIAddressRemoteAdapter.fromJson(reader)
        8 -> parkingSpaces = nullableListOfParkingSpaceRemoteAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key, such as an extra "rating", is dropped together with its whole value,
          // nested objects included, so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with name, addressText, location and poiId but no type fails here with
    // missingProperty. Absent comment, ownerId, address and parkingSpaces just become null.
    return POIItemRemoteResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        addressText = addressText ?: throw Util.missingProperty("addressText", "addressText",
            reader),
        comment = comment,
        location = location ?: throw Util.missingProperty("location", "location", reader),
        poiId = poiId ?: throw Util.missingProperty("poiId", "poiId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        ownerId = ownerId,
        address = address,
        parkingSpaces = parkingSpaces
    )
  }

  /**
   * A null value is rejected outright, and a nullSafe wrapper is needed to accept one. Keys are
   * written in the same order as the options list, and nullable fields are passed to their
   * delegates as they are.
   */
  override fun toJson(writer: JsonWriter, value_: POIItemRemoteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("addressText")
    stringAdapter.toJson(writer, value_.addressText)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("location")
    locationRemoteAdapter.toJson(writer, value_.location)
    writer.name("poiId")
    stringAdapter.toJson(writer, value_.poiId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("ownerId")
    nullableStringAdapter.toJson(writer, value_.ownerId)
    writer.name("address")
    nullablePOIAddressRemoteAdapter.toJson(writer, value_.address)
    writer.name("parkingSpaces")
    nullableListOfParkingSpaceRemoteAdapter.toJson(writer, value_.parkingSpaces)
    writer.endObject()
  }
}
