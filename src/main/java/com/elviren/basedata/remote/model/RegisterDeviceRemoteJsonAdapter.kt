/*
 * Parses and writes RegisterDeviceRemote with Moshi, using one String adapter for both fields.
 * fromJson accepts the keys in any order, holds them in locals and builds the object after
 * endObject. toJson writes deviceId and then deviceType. With no defaulted properties, the
 * constructor is called directly, with no mask or reflection.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RegisterDeviceRemote].
 *
 * Notes:
 * - Both fields are required (non-null).
 * - Unknown JSON properties are skipped.
 */
class RegisterDeviceRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterDeviceRemote>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceId",
        "deviceType"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun toString(): String =
        "GeneratedJsonAdapter(RegisterDeviceRemote)"

    override fun fromJson(reader: JsonReader): RegisterDeviceRemote? {
        var deviceId: String? = null
        var deviceType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null fails here immediately; an absent key is reported only after the
                    // object ends, by missingProperty.
                    deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }

                1 -> {
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                }
            }
        }
        reader.endObject()

        // If both keys are missing, deviceId is checked first, so its error is the one thrown.
        return RegisterDeviceRemote(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceRemote?) {
        // A null value is rejected instead of being written as JSON null; nullSafe() covers that
        // case.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }
}
