/*
 * Converts POIAddressRemote to and from JSON objects with Moshi. fromJson matches each key against
 * a fixed name table, collects values in locals and builds the object after the closing brace.
 * toJson writes the seven keys in one fixed order. countryName must be present and non-null when
 * reading.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * ```
 * Generated JsonAdapter for [com.elviren.basedata.remote.model.POIAddressRemote]
 * ```
 */
@Suppress(names = arrayOf("unused", "UNUSED_EXPRESSION")
)
public class POIAddressRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<POIAddressRemote>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches 0 to 6
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("street", "city", "postalCode",
        "label", "countryName", "houseNumber", "placeLabel")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "street")

    /**
     * Serves only countryName; fromJson turns a null result from it into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "countryName")

    public override fun toString(): String {
        // 38 is exactly the length of the built text, so the builder never has to grow.
        return buildString(38) {
            append("GeneratedJsonAdapter").append('(').append("POIAddressRemote").append(')')
        }
    }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): POIAddressRemote? {
        // Locals start as null, so an absent key leaves its field null; for countryName that null
        // later means a missing property.
        var street: String? = null
        var city: String? = null
        var postalCode: String? = null
        var label: String? = null
        var countryName: String? = null
        var houseNumber: String? = null
        var placeLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName comes first because selectName leaves an unmatched name unread;
                    // skipValue then drops its value, so unknown keys are ignored.
                    reader.skipValue()
                }
                0 -> street = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> postalCode = nullableStringAdapter.fromJson(reader)
                3 -> label = nullableStringAdapter.fromJson(reader)
                // For example, {"countryName": null} fails here, while leaving the key out fails
                // in the constructor call below.
                4 -> countryName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryName", "countryName", reader)
                5 -> houseNumber = nullableStringAdapter.fromJson(reader)
                6 -> placeLabel = nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // An object holding only countryName yields an address whose other six fields are null.
        return POIAddressRemote(
            street = street,
            city = city,
            postalCode = postalCode,
            label = label,
            countryName = countryName ?: throw Util.missingProperty("countryName", "countryName",
                reader),
            houseNumber = houseNumber,
            placeLabel = placeLabel
        )
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: POIAddressRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("countryName")
        stringAdapter.toJson(writer, value_.countryName)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)
        writer.name("placeLabel")
        nullableStringAdapter.toJson(writer, value_.placeLabel)
        writer.endObject()
    }
}
