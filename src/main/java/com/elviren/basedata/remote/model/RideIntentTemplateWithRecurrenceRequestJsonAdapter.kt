/*
 * Converts RideIntentTemplateWithRecurrenceRequest objects to and from JSON objects with fourteen
 * named keys through Moshi. The constructor looks up one Moshi adapter per value type, and both
 * fromJson and toJson hand each key's value to those shared adapters. fromJson collects keys in
 * any order into local nullable slots. It builds the object only after the whole JSON object has
 * been read, and rejects required keys that are missing or null. toJson writes every key in a
 * fixed order, and only waypoints and autoConfirm may be absent or null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * RideIntentTemplateWithRecurrenceRequestJsonAdapter
 *
 * Moshi adapter for JSON deserialization and serialization of ride intent template with recurrence.
 */
@Suppress("PropertyName", "SpellCheckingInspection", "unused")
class RideIntentTemplateWithRecurrenceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RideIntentTemplateWithRecurrenceRequest>() {

    /**
     * Key table for selectName. Each name's position is its branch number in fromJson, so
     * inserting, removing or reordering a name here requires renumbering the when branches to
     * match, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "maxDetourMinutes",
        "destination",
        "origin",
        "waypoints",
        "role",
        "userId",
        "car",
        "businessTrip",
        "claimsPayment",
        "offersPayment",
        "onlyFemaleAccepted",
        "recurringIntent",
        "recurringIntentId",
        "autoConfirm"
    )

    /**
     * Adapters are resolved once at construction and reused on every call. Each one serves every
     * field of its type, whatever field name was passed as the lookup label: destination and
     * origin share one, role, userId and recurringIntentId share the string adapter, and the four
     * flags share booleanAdapter.
     */
    @Suppress("LongParameterList")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "maxDetourMinutes")
    private val updateStartEndPointRemoteAdapter =
        moshi.adapter<UpdateStartEndPointRemote>(UpdateStartEndPointRemote::class.java, emptySet(), "destination")
    /**
     * The adapter is built from a parameterized List<WaypointRemoteRequest> type, so the element
     * type reaches Moshi despite erasure. A JSON null yields null here instead of an error.
     */
    private val nullableListOfWaypointRemoteRequestAdapter =
        moshi.adapter<List<WaypointRemoteRequest>?>(Types.newParameterizedType(List::class.java, WaypointRemoteRequest::class.java), emptySet(), "waypoints")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "role")
    private val carEntityAdapter = moshi.adapter<CarEntity>(CarEntity::class.java, emptySet(), "car")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "businessTrip")
    private val recurrenceRemoteRequestAdapter =
        moshi.adapter<RecurrenceRemoteRequest>(RecurrenceRemoteRequest::class.java, emptySet(), "recurringIntent")
    /**
     * Uses the boxed Boolean type rather than the primitive one, so that autoConfirm can carry
     * null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "autoConfirm")

    override fun toString(): String = "GeneratedJsonAdapter(RideIntentTemplateWithRecurrenceRequest)"

    /**
     * Reads one JSON object whose keys may come in any order. A repeated key overwrites the
     * earlier value, so "role":"a" followed by "role":"b" yields role "b". A JSON null for a
     * required key fails at once with unexpectedNull. A required key that never appears fails only
     * after endObject, with missingProperty.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun fromJson(reader: JsonReader): RideIntentTemplateWithRecurrenceRequest {
        reader.beginObject()
        // Each slot starts as null, meaning the key has not been seen yet. The constructor call
        // below turns a remaining null into missingProperty for the required fields.
        var maxDetourMinutes: Int? = null
        var destination: UpdateStartEndPointRemote? = null
        var origin: UpdateStartEndPointRemote? = null
        var waypoints: List<WaypointRemoteRequest>? = null
        var role: String? = null
        var userId: String? = null
        var car: CarEntity? = null
        var businessTrip: Boolean? = null
        var claimsPayment: Boolean? = null
        var offersPayment: Boolean? = null
        var onlyFemaleAccepted: Boolean? = null
        var recurringIntent: RecurrenceRemoteRequest? = null
        var recurringIntentId: String? = null
        var autoConfirm: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maxDetourMinutes =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDetourMinutes", "maxDetourMinutes", reader)

                1 -> destination =
                    updateStartEndPointRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)

                2 -> origin =
                    updateStartEndPointRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)

                // No null check here: an explicit null and an absent key both leave waypoints
                // null.
                3 -> waypoints = nullableListOfWaypointRemoteRequestAdapter.fromJson(reader)

                4 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
                5 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                6 -> car = carEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("car", "car", reader)
                7 -> businessTrip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessTrip", "businessTrip", reader)

                8 -> claimsPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimsPayment", "claimsPayment", reader)

                9 -> offersPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offersPayment", "offersPayment", reader)

                10 ->
                    onlyFemaleAccepted =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onlyFemaleAccepted", "onlyFemaleAccepted", reader)

                11 ->
                    recurringIntent =
                        recurrenceRemoteRequestAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("recurringIntent", "recurringIntent", reader)

                12 ->
                    recurringIntentId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("recurringIntentId", "recurringIntentId", reader)

                // autoConfirm is optional in the same way as waypoints, so null or absent gives
                // null.
                13 -> autoConfirm = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown key. selectName returned -1 without consuming the name, so the name
                    // and its whole value, nested objects included, are skipped and the remaining
                    // keys stay aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction, so every key has been consumed and
        // missingProperty is reported only after the full object was seen.
        reader.endObject()
        return RideIntentTemplateWithRecurrenceRequest(
            maxDetourMinutes = maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes", "maxDetourMinutes", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            waypoints = waypoints,
            role = role ?: throw Util.missingProperty("role", "role", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            car = car ?: throw Util.missingProperty("car", "car", reader),
            businessTrip = businessTrip ?: throw Util.missingProperty("businessTrip", "businessTrip", reader),
            claimsPayment = claimsPayment ?: throw Util.missingProperty("claimsPayment", "claimsPayment", reader),
            offersPayment = offersPayment ?: throw Util.missingProperty("offersPayment", "offersPayment", reader),
            onlyFemaleAccepted = onlyFemaleAccepted ?: throw Util.missingProperty("onlyFemaleAccepted", "onlyFemaleAccepted", reader),
            recurringIntent = recurringIntent ?: throw Util.missingProperty("recurringIntent", "recurringIntent", reader),
            recurringIntentId = recurringIntentId ?: throw Util.missingProperty("recurringIntentId", "recurringIntentId", reader),
            autoConfirm = autoConfirm
        )
    }

    /**
     * Writes all fourteen keys in the same order as the options table. A null value is refused
     * with a NullPointerException, so callers that need null must use nullSafe(). For waypoints
     * and autoConfirm a null is passed on to the nullable adapters, and whether the key then
     * appears with null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RideIntentTemplateWithRecurrenceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxDetourMinutes")
        intAdapter.toJson(writer, value_.maxDetourMinutes)
        writer.name("destination")
        updateStartEndPointRemoteAdapter.toJson(writer, value_.destination)
        writer.name("origin")
        updateStartEndPointRemoteAdapter.toJson(writer, value_.origin)
        writer.name("waypoints")
        nullableListOfWaypointRemoteRequestAdapter.toJson(writer, value_.waypoints)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("car")
        carEntityAdapter.toJson(writer, value_.car)
        writer.name("businessTrip")
        booleanAdapter.toJson(writer, value_.businessTrip)
        writer.name("claimsPayment")
        booleanAdapter.toJson(writer, value_.claimsPayment)
        writer.name("offersPayment")
        booleanAdapter.toJson(writer, value_.offersPayment)
        writer.name("onlyFemaleAccepted")
        booleanAdapter.toJson(writer, value_.onlyFemaleAccepted)
        writer.name("recurringIntent")
        recurrenceRemoteRequestAdapter.toJson(writer, value_.recurringIntent)
        writer.name("recurringIntentId")
        stringAdapter.toJson(writer, value_.recurringIntentId)
        writer.name("autoConfirm")
        nullableBooleanAdapter.toJson(writer, value_.autoConfirm)
        writer.endObject()
    }
}
