/*
 * Reads and writes ScheduleRemote JSON through Moshi. fromJson matches keys by index from options,
 * skips unknown keys and collects the three strings. It enforces that frequency is both present
 * and non-null, failing otherwise. Because no parameter has a default, the primary constructor is
 * always used and no mask is kept. toJson writes weekday, until and frequency in that order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleRemote>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "weekday",
        "until",
        "frequency"
    )

    /**
     * This adapter is shared by weekday and until; both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "weekday"
    )

    /**
     * Non-null string adapter used only for frequency.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "frequency"
    )

    override fun toString() = buildString(36) {
        append("GeneratedJsonAdapter(").append("ScheduleRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduleRemote {
        reader.beginObject()
        var weekday: String? = null
        var until: String? = null
        var frequency: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> weekday = nullableStringAdapter.fromJson(reader)
                1 -> until = nullableStringAdapter.fromJson(reader)
                // An explicit "frequency": null fails here with unexpectedNull, before the object
                // is finished.
                2 -> frequency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("frequency", "frequency", reader)
            }
        }
        reader.endObject()
        return ScheduleRemote(
            weekday = weekday,
            until = until,
            frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleRemote?) {
        // Null values are rejected; callers must wrap the adapter with nullSafe() to handle them.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("weekday")
        nullableStringAdapter.toJson(writer, value_.weekday)
        writer.name("until")
        nullableStringAdapter.toJson(writer, value_.until)
        writer.name("frequency")
        stringAdapter.toJson(writer, value_.frequency)
        writer.endObject()
    }
}
