/*
 * Converts AuthEntity to and from a JSON object with the keys userId, email and tokenEntity. It
 * hands strings and the nested token to adapters taken from the given Moshi. Reading fills three
 * nullable locals, so the keys may come in any order. The entity is built only if all three keys
 * were present.
 */
package com.elviren.basedata.local.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthEntity>() {
  /**
   * The key order here fixes the indices that selectName returns below: 0 for userId, 1 for email
   * and 2 for tokenEntity.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "email", "tokenEntity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val tokenEntityAdapter: JsonAdapter<TokenEntity> =
      moshi.adapter(TokenEntity::class.java, emptySet(), "tokenEntity")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AuthEntity").append(')') }

  override fun fromJson(reader: JsonReader): AuthEntity {
    var userId: String? = null
    var email: String? = null
    var tokenEntity: TokenEntity? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws at once, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        2 -> tokenEntity = tokenEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tokenEntity", "tokenEntity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key missing from the object throws here, after endObject, and the error names the
    // missing property.
    return AuthEntity(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        tokenEntity = tokenEntity ?: throw Util.missingProperty("tokenEntity", "tokenEntity",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthEntity?) {
    // Keys are written in the same order as options, and a null value is refused rather than
    // written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("tokenEntity")
    tokenEntityAdapter.toJson(writer, value_.tokenEntity)
    writer.endObject()
  }
}
