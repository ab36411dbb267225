/*
 * Converts DeleteUserPictureResult to and from a JSON object with a single imageURL key. fromJson
 * reads keys through the options table and records in a bit mask whether imageURL appeared. If it
 * did, the constructor is called directly. If not, the Kotlin defaults constructor is found by
 * reflection, cached in constructorRef and reused on later calls.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteUserPictureResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteUserPictureResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageURL")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageURL")

  /**
   * Filled on the first payload that lacks imageURL; volatile so a value cached by one thread is
   * seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<DeleteUserPictureResult>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DeleteUserPictureResult").append(')') }

  override fun fromJson(reader: JsonReader): DeleteUserPictureResult {
    var imageURL: String? = null
    // A set bit means that default parameter still needs its default; bit 0 is imageURL, so -1
    // means nothing has been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageURL = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 cleared means imageURL was present, even as an explicit null; an empty object {}
    // leaves the mask at -1 and takes the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeleteUserPictureResult(
        imageURL
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DeleteUserPictureResult> = this.constructorRef ?:
          DeleteUserPictureResult::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask tells the synthetic constructor to apply imageURL's default of null, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          imageURL,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeleteUserPictureResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value_.imageURL)
    writer.endObject()
  }
}
