/*
 * Reads and writes Error as a JSON object for Moshi. All five properties are optional, so fromJson
 * never fails on absent or null keys. It collects whatever values it finds in local variables and
 * builds the Error after endObject. The jsonDetail list goes through a Moshi list adapter, which
 * uses the ErrorDetailItem adapter for each element.
 */
package com.elviren.basedata.remote.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {
    /**
     * The indices 0 to 4 that selectName returns follow this order and must stay matched with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errorCode", "messageId", "message", "text", "jsonDetail")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorCode")

    /**
     * Built from a List<ErrorDetailItem> parameterized type, so Moshi resolves the element
     * adapter; an element with a missing required field makes the whole Error read fail.
     */
    private val nullableListOfErrorDetailItemAdapter: JsonAdapter<List<ErrorDetailItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorDetailItem::class.java),
            emptySet(), "jsonDetail")

    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Error").append(')') }

    public override fun fromJson(reader: JsonReader): Error {
        var errorCode: String? = null
        var messageId: String? = null
        var message: String? = null
        var text: String? = null
        var jsonDetail: List<ErrorDetailItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    messageId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                // A JSON null here leaves jsonDetail null, which parseError treats as having no
                // details.
                jsonDetail = nullableListOfErrorDetailItemAdapter.fromJson(reader)
            }
            -1 -> {
                // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
            }
        }
    }
    reader.endObject()
        // Missing keys simply stay null; for example, {"messageId":"X"} gives an Error with only
        // messageId set.
        return Error(
            errorCode = errorCode,
            messageId = messageId,
            message = message,
            text = text,
            jsonDetail = jsonDetail
    )
    }

    public override fun toJson(writer: JsonWriter, value: Error?) {
        if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("messageId")
        nullableStringAdapter.toJson(writer, value.messageId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("jsonDetail")
        nullableListOfErrorDetailItemAdapter.toJson(writer, value.jsonDetail)
        writer.endObject()
  }
}
