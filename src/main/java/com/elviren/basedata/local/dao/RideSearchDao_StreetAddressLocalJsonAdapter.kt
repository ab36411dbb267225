/*
 * Converts JSON objects to and from RideSearchDao.StreetAddressLocal, a record of seven string
 * fields and a nested LocationLocal. Reading matches each name against a fixed options table and
 * hands the value to either a shared String adapter or a LocationLocal adapter. It also records in
 * a bit mask which of the eight fields appeared. When all eight are present the regular
 * constructor is called; otherwise a reflective constructor that takes the mask fills the missing
 * fields with their defaults, and that constructor is cached after its first lookup. Writing emits
 * all eight fields in one fixed order.
 */
package com.elviren.basedata.local.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for RideSearchDao.StreetAddressLocal
 */
@SuppressWarnings("ALL")
public class RideSearchDao_StreetAddressLocalJsonAdapter(moshi: Moshi) :
    JsonAdapter<RideSearchDao.StreetAddressLocal>() {
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RideSearchDao.StreetAddressLocal").append(')')
  }

  /**
   * Positions in this table are the branch numbers in fromJson, so reordering the names here would
   * route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "street", "postCode",
      "city", "country", "houseNumber", "placeLabel", "location")

  /**
   * One String adapter serves all seven text fields; the trailing name is the property named in
   * its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val locationLocalAdapter: JsonAdapter<RideSearchDao.LocationLocal> =
      moshi.adapter(RideSearchDao.LocationLocal::class.java, emptySet(), "location")

  @Volatile
  private var constructorRef: Constructor<RideSearchDao.StreetAddressLocal>? = null

  public override fun fromJson(reader: JsonReader): RideSearchDao.StreetAddressLocal {
    var label: String? = null
    var street: String? = null
    var postCode: String? = null
    var city: String? = null
    var country: String? = null
    var houseNumber: String? = null
    var placeLabel: String? = null
    var location: RideSearchDao.LocationLocal? = null
    // Starts with all 32 bits set; each field read clears its own bit, label bit 0 through
    // location bit 7, and a bit still set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws instead of falling back to the default; a repeated name
          // overwrites the earlier value and clears the same bit again.
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street", "street",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          postCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postCode",
              "postCode", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          houseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber",
              "houseNumber", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          placeLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeLabel",
              "placeLabel", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          location = locationLocalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Worked example: reading all eight fields clears bits 0 to 7, leaving 0xffffff00. Reading
    // only label and city clears bits 0 and 3, leaving 0xfffffff6, so the reflective branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RideSearchDao.StreetAddressLocal(
          label = label!!,
          street = street!!,
          postCode = postCode!!,
          city = city!!,
          country = country!!,
          houseNumber = houseNumber!!,
          placeLabel = placeLabel!!,
          location = location!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RideSearchDao.StreetAddressLocal> =
          this.constructorRef ?:
          RideSearchDao.StreetAddressLocal::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, RideSearchDao.LocationLocal::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The mask and a null marker follow the eight values; the constructor ignores the nulls
      // passed for parameters whose bit is set and uses their defaults instead.
      return localConstructor.newInstance(
          label,
          street,
          postCode,
          city,
          country,
          houseNumber,
          placeLabel,
          location,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null input throws instead of writing JSON null; every field is written, even an empty string,
   * so the output always carries all eight names.
   */
  public override fun toJson(writer: JsonWriter, value_: RideSearchDao.StreetAddressLocal?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("postCode")
    stringAdapter.toJson(writer, value_.postCode)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("houseNumber")
    stringAdapter.toJson(writer, value_.houseNumber)
    writer.name("placeLabel")
    stringAdapter.toJson(writer, value_.placeLabel)
    writer.name("location")
    locationLocalAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
