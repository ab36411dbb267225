/*
 * Reads and writes TokenEntity as a JSON object with four named fields, using Moshi's streaming
 * reader and writer. Field names are matched by index against one options table. Each value is
 * passed to the String, Int or Long adapter taken from the Moshi instance at construction. Reading
 * collects values in nullable locals and builds the entity only after the object ends, so fields
 * may arrive in any order.
 */
package com.elviren.basedata.local.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenEntity>() {
  /**
   * Index order here must match the when branches in fromJson, from 0 for accessToken through 3
   * for expiryDateInMillis; any name not in this table gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken", "tokenExpiresIn", "expiryDateInMillis")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tokenExpiresIn")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiryDateInMillis")

  /**
   * Capacity 33 is the exact length of the built text: 21 for the prefix, 11 for TokenEntity and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TokenEntity").append(')')
    }

  public override fun fromJson(reader: JsonReader): TokenEntity {
    var accessToken1: String? = null
    var refreshToken1: String? = null
    var tokenExpiresIn1: Int? = null
    var expiryDateInMillis1: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull. A repeated key overwrites the earlier
        // value, so the last occurrence wins.
        0 -> accessToken1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> refreshToken1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        2 -> tokenExpiresIn1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenExpiresIn", "tokenExpiresIn", reader)
        3 -> expiryDateInMillis1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDateInMillis", "expiryDateInMillis", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws missingProperty here instead
    // of building a partial entity.
    return TokenEntity(
        accessToken = accessToken1 ?: throw Util.missingProperty("accessToken", "accessToken", reader),
        refreshToken = refreshToken1 ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
        tokenExpiresIn = tokenExpiresIn1 ?: throw Util.missingProperty("tokenExpiresIn", "tokenExpiresIn", reader),
        expiryDateInMillis = expiryDateInMillis1 ?: throw Util.missingProperty("expiryDateInMillis", "expiryDateInMillis", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TokenEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("tokenExpiresIn")
    intAdapter.toJson(writer, value_.tokenExpiresIn)
    writer.name("expiryDateInMillis")
    longAdapter.toJson(writer, value_.expiryDateInMillis)
    writer.endObject()
  }
}
