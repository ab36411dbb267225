/*
 * Reads and writes LegRemote as a JSON object with car, destination, origin and waypoints. The
 * constructor gets the delegate adapters once from Moshi, and destination and origin share one.
 * fromJson gathers values into locals and builds LegRemote after endObject, so a missing origin or
 * destination is reported only after the whole object is read.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LegRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<LegRemote>() {
    /**
     * The index order here is what selectName returns: car 0, destination 1, origin 2, waypoints
     * 3. It must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("car", "destination", "origin",
            "waypoints")

    private val nullableCarEntityAdapter: JsonAdapter<CarEntity?> =
            moshi.adapter<CarEntity?>(CarEntity::class.java, emptySet(), "car")

    /**
     * Shared by destination and origin, which are both required and non-null.
     */
    private val createStartEndPointRemoteAdapter: JsonAdapter<CreateStartEndPointRemote> =
            moshi.adapter<CreateStartEndPointRemote>(CreateStartEndPointRemote::class.java, emptySet(),
            "destination")

    /**
     * Types.newParameterizedType keeps the element type WaypointRemoteRequest, which
     * List::class.java alone would lose to erasure, so Moshi can pick the element adapter.
     */
    private val nullableListOfWaypointRemoteRequestAdapter:
            JsonAdapter<List<WaypointRemoteRequest>?> =
            moshi.adapter<List<WaypointRemoteRequest>?>(Types.newParameterizedType(List::class.java,
            WaypointRemoteRequest::class.java), emptySet(), "waypoints")

    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("LegRemote").append(')') }

    /**
     * A JSON null for destination or origin throws unexpectedNull at once, while an absent one
     * throws missingProperty at construction. car and waypoints accept null and absence alike. An
     * empty waypoints array stays an empty list rather than null.
     */
    public override fun fromJson(reader: JsonReader): LegRemote {
        var car: CarEntity? = null
        var destination: CreateStartEndPointRemote? = null
        var origin: CreateStartEndPointRemote? = null
        var waypoints: List<WaypointRemoteRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> car = nullableCarEntityAdapter.fromJson(reader)
                1 -> {
                    destination = createStartEndPointRemoteAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("destination", "destination", reader)
                }
                2 -> {
                    origin = createStartEndPointRemoteAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("origin", "origin", reader)
                }
                3 -> waypoints = nullableListOfWaypointRemoteRequestAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped as name and value together, so parsing continues.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LegRemote(
                car = car,
                destination = destination ?: throw Util.missingProperty("destination", "destination",
                        reader),
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                waypoints = waypoints
            )
    }

    /**
     * All four names are written in a fixed order. A null car or waypoints is passed to the
     * nullable adapters, and the writer's serializeNulls setting decides whether it appears.
     */
    public override fun toJson(writer: JsonWriter, value_: LegRemote?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("car")
        nullableCarEntityAdapter.toJson(writer, value_.car)
        writer.name("destination")
        createStartEndPointRemoteAdapter.toJson(writer, value_.destination)
        writer.name("origin")
        createStartEndPointRemoteAdapter.toJson(writer, value_.origin)
        writer.name("waypoints")
        nullableListOfWaypointRemoteRequestAdapter.toJson(writer, value_.waypoints)
        writer.endObject()
    }
}
