package com.elviren.basedata.remote.adapters

import com.elviren.util.CustomDateTimeFormatters
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime

//region class
/**
 * [OutboundDateTimeAdapter] is a custom json adapter to serialize and deserialize [OffsetDateTime] values.
 *
 * @param customDateTimeFormatters - configures time format
 */
class OutboundDateTimeAdapter(private val customDateTimeFormatters: CustomDateTimeFormatters) : JsonAdapter<OffsetDateTime>() {

    //region fromJson
    @FromJson
    override fun fromJson(reader: JsonReader): OffsetDateTime = customDateTimeFormatters.formatStringWithZoneIdentifierToOffsetDateTime(reader.nextString())
    // endregion

    //region toJson
    @ToJson
    override fun toJson(writer: JsonWriter, time: OffsetDateTime?) {
        // For a null time a JSON null is written.
        time?.let {
            // Writing uses the ISO 8601 formatter, while reading goes through the zone-identifier
            // parser, so the two directions use different formatter methods.
            writer.value(customDateTimeFormatters.formatOffsetDateTimeToISO8601String(it))
        } ?: writer.nullValue()
    }
    //endregion
}
// endregion
