/*
 * Converts BaseResponse<T> to and from JSON, with the adapter for result chosen from the single
 * Type passed at construction. fromJson keeps each recognised key in a local and builds the
 * response once the object closes; only isDeprecated must be present and non-null, while error, id
 * and result stay null when absent or null. toJson writes all four keys in a fixed order.
 */
package com.elviren.basedata.remote.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class BaseResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<BaseResponse<T>>() {
  init {
    // types must hold exactly T's actual type, e.g. one entry for BaseResponse<VerifySMSResponse>;
    // types[0] below relies on it.
    require(types.size == 1, {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " +
            "${types.size}"
    })
  }

  private val options: JsonReader.Options = JsonReader.Options.of("error", "id", "isDeprecated",
      "result")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java,
      emptySet(), "error")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDeprecated")

  private val nullableTNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter<T?>(types[0],
      emptySet(), "result")

  override fun toString(): String = "GeneratedJsonAdapter(BaseResponse)"

  override fun fromJson(reader: JsonReader): BaseResponse<T> {
    var error: Error? = null
    var id: Int? = null
    var isDeprecated: Boolean? = null
    var result: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index from selectName follows the options order; unknown keys give -1, and a repeated
      // key overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> error = nullableErrorAdapter.fromJson(reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        // Only isDeprecated rejects an explicit null; its absence is reported after the loop
        // instead.
        2 -> isDeprecated = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isDeprecated", "isDeprecated", reader)
        3 -> result = nullableTNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaseResponse<T>(
        error = error,
        id = id,
        isDeprecated = isDeprecated ?: throw Util.missingProperty("isDeprecated",
            "isDeprecated", reader),
        result = result
    )
  }

  override fun toJson(writer: JsonWriter, value_: BaseResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("isDeprecated")
    booleanAdapter.toJson(writer, value_.isDeprecated)
    writer.name("result")
    // result is written with the same type-specific adapter used for reading.
    nullableTNullableAnyAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
