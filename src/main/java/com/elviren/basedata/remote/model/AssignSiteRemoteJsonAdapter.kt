/*
 * Converts AssignSiteRemote to and from a JSON object with the keys siteToken and externalId, for
 * use through Moshi. fromJson reads keys in any order and skips unknown ones. It records in a bit
 * mask whether externalId appeared. That mask picks the plain constructor or a cached reflective
 * one that lets the class supply its own default. toJson always writes both keys in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssignSiteRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssignSiteRemote>() {
  /**
   * The order here sets the indices selectName returns: 0 for siteToken, 1 for externalId and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("siteToken",
      "externalId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "siteToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "externalId")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads race, each
   * simply looks it up once.
   */
  @Volatile
  private var constructorRef: Constructor<AssignSiteRemote>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AssignSiteRemote").append(')') }

  public override fun fromJson(reader: JsonReader): AssignSiteRemote {
    reader.beginObject()
    var siteToken: String? = null
    var externalId: String? = null
    // All bits start set; only bit 1 (value 2) is ever cleared, and only for externalId.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for siteToken fails here, while an absent key fails later as a
        // missing property.
        0 -> siteToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteToken",
            "siteToken", reader)
        1 -> {
          externalId = nullableStringAdapter.fromJson(reader)
          // externalId was present, so clear its default bit in the mask (-1 and -3 = -3)
          mask = mask and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -3 means externalId was in the JSON, even as null. Otherwise the mask stays -1 and
    // the defaults constructor is used.
    return if (mask == -3) {
      AssignSiteRemote(
          siteToken = siteToken ?: throw Util.missingProperty("siteToken", "siteToken", reader),
          externalId = externalId)
    } else {
      val localConstructor = this.constructorRef ?:
          AssignSiteRemote::class.java.getDeclaredConstructor(String::class.java,
                  String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter, and mask tells the
      // constructor which arguments to replace with defaults.
      localConstructor.newInstance(
          siteToken ?: throw Util.missingProperty("siteToken", "siteToken", reader),
          externalId,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AssignSiteRemote?) {
    if (value_ == null) {
      // Nulls are rejected here, so callers that need to write null must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteToken")
    stringAdapter.toJson(writer, value_.siteToken)
    writer.name("externalId")
    nullableStringAdapter.toJson(writer, value_.externalId)
    writer.endObject()
  }
}
