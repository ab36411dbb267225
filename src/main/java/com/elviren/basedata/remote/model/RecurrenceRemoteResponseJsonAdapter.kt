/*
 * Reads and writes RecurrenceRemoteResponse as a JSON object, following the same pattern as the
 * request adapter plus a fourth key for the placeholder dates list. fromJson matches names by
 * index against the options table, hands each value to a nested adapter and skips unknown keys. It
 * then builds the response once the object is closed. Only schedule is mandatory; the strings and
 * the list stay null when absent or null in the JSON. toJson writes the four names in a fixed
 * order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecurrenceRemoteResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecurrenceRemoteResponse>() {
    /**
     * Indices 0 to 3 here must stay aligned with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "recurringEnd",
            "recurringStart",
            "schedule",
            "futurePlaceholderDates",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "recurringEnd",
        )

    private val scheduleRemoteAdapter: JsonAdapter<ScheduleRemote> =
        moshi.adapter(
            ScheduleRemote::class.java,
            kotlin.collections.emptySet(),
            "schedule",
        )

    /**
     * Built from a parameterized List<String> type so the list elements are read and written as
     * strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            kotlin.collections.emptySet(),
            "futurePlaceholderDates",
        )

    override fun toString(): String = "GeneratedJsonAdapter(RecurrenceRemoteResponse)"

    override fun fromJson(reader: JsonReader): RecurrenceRemoteResponse {
        var recurringEnd: String? = null
        var recurringStart: String? = null
        var schedule: ScheduleRemote? = null
        // Unlike the data class strings, the list has no default, so null here is passed through
        // explicitly when the key is missing.
        var futurePlaceholderDates: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recurringEnd = nullableStringAdapter.fromJson(reader)
                1 -> recurringStart = nullableStringAdapter.fromJson(reader)
                // A JSON null for schedule is rejected immediately rather than deferred to the
                // missing-property check.
                2 -> schedule = scheduleRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule", "schedule", reader)
                3 -> futurePlaceholderDates = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so a malformed closing fails before any
        // object is created; a repeated key keeps its last value.
        return RecurrenceRemoteResponse(
            recurringEnd = recurringEnd,
            recurringStart = recurringStart,
            schedule = schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
            futurePlaceholderDates = futurePlaceholderDates,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RecurrenceRemoteResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recurringEnd")
        nullableStringAdapter.toJson(writer, value_.recurringEnd)
        writer.name("recurringStart")
        nullableStringAdapter.toJson(writer, value_.recurringStart)
        writer.name("schedule")
        scheduleRemoteAdapter.toJson(writer, value_.schedule)
        writer.name("futurePlaceholderDates")
        // A null list goes through the same serializeNulls rule as the string fields.
        nullableListOfStringAdapter.toJson(writer, value_.futurePlaceholderDates)
        writer.endObject()
    }
}
