/*
 * Converts RideIntentRemoteResponse to and from a JSON object, one property at a time. The
 * constructor asks the given Moshi once for an adapter per distinct property type, and both
 * directions reuse those adapters, so nested values such as origin, car or decisions are handled
 * by whatever adapters Moshi holds for their types. fromJson matches each key against a fixed name
 * table and keeps the values in locals. It builds the object only after the closing brace. toJson
 * writes all twenty-two keys in the table's order. Nine properties are required; the other
 * thirteen may be null or absent.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Each delegate field is resolved in the constructor, so a type Moshi cannot adapt fails when this
 * adapter is created rather than on the first parse.
 */
@Suppress("unused", "DEPRECATION")
class RideIntentRemoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RideIntentRemoteResponse>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson rely on it. For example, "role" is at index 5. Inserting or reordering a name
     * means renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maxDetourMinutes",
            "recurringRideIntent", "destination", "origin", "waypoints", "role", "sequencePos",
            "userId", "intentId", "claimsPayment", "offersPayment", "car", "sequenceId",
            "poolCarRequest", "businessTrip", "nextSequenceLeg", "acceptedGender",
            "recurringIntentId", "inviteUrl", "parkingSpace", "autoConfirm", "decisions")

    /**
     * The last argument only names the property in lookup errors. A non-null Int adapter is used
     * for maxDetourMinutes.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "maxDetourMinutes")

    private val nullableRecurrenceRemoteResponseAdapter:
            JsonAdapter<RecurrenceRemoteResponse?> =
            moshi.adapter(RecurrenceRemoteResponse::class.java, emptySet(), "recurringRideIntent")

    /**
     * Shared by destination and origin, which are both required, so a null from it is rejected in
     * fromJson.
     */
    private val startEndPointRemoteResponseAdapter: JsonAdapter<StartEndPointRemoteResponse> =
            moshi.adapter(StartEndPointRemoteResponse::class.java, emptySet(), "destination")

    private val nullableListOfWaypointRemoteResponseAdapter:
            JsonAdapter<List<WaypointRemoteResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WaypointRemoteResponse::class.java), emptySet(), "waypoints")

    /**
     * Shared by role, intentId and acceptedGender; all three must be present and non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "role")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null yields null instead of failing as
     * it would for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "sequencePos")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * Shared by the three required flags: claimsPayment, offersPayment and businessTrip.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "claimsPayment")

    private val nullableCarEntityResponseAdapter: JsonAdapter<CarEntityResponse?> =
            moshi.adapter(CarEntityResponse::class.java, emptySet(), "car")

    /**
     * Boxed Boolean, so poolCarRequest and autoConfirm may be null or missing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "poolCarRequest")

    private val nullableParkingSpaceRemoteAdapter: JsonAdapter<ParkingSpaceRemote?> =
            moshi.adapter(ParkingSpaceRemote::class.java, emptySet(), "parkingSpace")

    private val nullableListOfRideDecisionRemoteAdapter:
            JsonAdapter<List<RideDecisionRemote>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RideDecisionRemote::class.java), emptySet(), "decisions")

    override fun toString(): String = "GeneratedJsonAdapter(RideIntentRemoteResponse)"

    /**
     * Every local starts as null, which means "not seen yet". Required properties are checked
     * twice. An explicit JSON null throws unexpectedNull at once inside the loop. A key that never
     * appears throws missingProperty after the object closes. If a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RideIntentRemoteResponse {
        var maxDetourMinutes: Int? = null
        var recurringRideIntent: RecurrenceRemoteResponse? = null
        var destination: StartEndPointRemoteResponse? = null
        var origin: StartEndPointRemoteResponse? = null
        var waypoints: List<WaypointRemoteResponse>? = null
        var role: String? = null
        var sequencePos: Int? = null
        var userId: String? = null
        var intentId: String? = null
        var claimsPayment: Boolean? = null
        var offersPayment: Boolean? = null
        var car: CarEntityResponse? = null
        var sequenceId: String? = null
        var poolCarRequest: Boolean? = null
        var businessTrip: Boolean? = null
        var nextSequenceLeg: String? = null
        var acceptedGender: String? = null
        var recurringIntentId: String? = null
        var inviteUrl: String? = null
        var parkingSpace: ParkingSpaceRemote? = null
        var autoConfirm: Boolean? = null
        var decisions: List<RideDecisionRemote>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    maxDetourMinutes = intAdapter.fromJson(reader)
                    // For example, {"maxDetourMinutes": null} fails here with the reader's current
                    // path. It does not wait until the end of the object.
                    if (maxDetourMinutes == null) {
                        throw Util.unexpectedNull("maxDetourMinutes", "maxDetourMinutes", reader)
                    }
                }
                // For nullable properties, an explicit null and an absent key both end as null.
                // The two cases cannot be told apart afterwards.
                1 -> recurringRideIntent = nullableRecurrenceRemoteResponseAdapter.fromJson(reader)
                2 -> {
                    destination = startEndPointRemoteResponseAdapter.fromJson(reader)
                    if (destination == null) {
                        throw Util.unexpectedNull("destination", "destination", reader)
                    }
                }
                3 -> {
                    origin = startEndPointRemoteResponseAdapter.fromJson(reader)
                    if (origin == null) {
                        throw Util.unexpectedNull("origin", "origin", reader)
                    }
                }
                4 -> waypoints = nullableListOfWaypointRemoteResponseAdapter.fromJson(reader)
                5 -> {
                    role = stringAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }
                }
                6 -> sequencePos = nullableIntAdapter.fromJson(reader)
                7 -> userId = nullableStringAdapter.fromJson(reader)
                8 -> {
                    intentId = stringAdapter.fromJson(reader)
                    if (intentId == null) {
                        throw Util.unexpectedNull("intentId", "intentId", reader)
                    }
                }
                9 -> {
                    claimsPayment = booleanAdapter.fromJson(reader)
                    if (claimsPayment == null) {
                        throw Util.unexpectedNull("claimsPayment", "claimsPayment", reader)
                    }
                }
                10 -> {
                    offersPayment = booleanAdapter.fromJson(reader)
                    if (offersPayment == null) {
                        throw Util.unexpectedNull("offersPayment", "offersPayment", reader)
                    }
                }
                11 -> car = nullableCarEntityResponseAdapter.fromJson(reader)
                12 -> sequenceId = nullableStringAdapter.fromJson(reader)
                13 -> poolCarRequest = nullableBooleanAdapter.fromJson(reader)
                14 -> {
                    businessTrip = booleanAdapter.fromJson(reader)
                    if (businessTrip == null) {
                        throw Util.unexpectedNull("businessTrip", "businessTrip", reader)
                    }
                }
                15 -> nextSequenceLeg = nullableStringAdapter.fromJson(reader)
                16 -> {
                    acceptedGender = stringAdapter.fromJson(reader)
                    if (acceptedGender == null) {
                        throw Util.unexpectedNull("acceptedGender", "acceptedGender", reader)
                    }
                }
                17 -> recurringIntentId = nullableStringAdapter.fromJson(reader)
                18 -> inviteUrl = nullableStringAdapter.fromJson(reader)
                19 -> parkingSpace = nullableParkingSpaceRemoteAdapter.fromJson(reader)
                20 -> autoConfirm = nullableBooleanAdapter.fromJson(reader)
                21 -> decisions = nullableListOfRideDecisionRemoteAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including any nested object or array.
                    // This keeps the reader positioned at the next key, so unknown fields are
                    // ignored rather than breaking the parse.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building means the required-property checks run only once
        // every key has been read. A late key can therefore still satisfy them.
        reader.endObject()
        // Arguments are evaluated in order, so the first absent required property in this list is
        // the one reported. For example, a body with only intentId fails on maxDetourMinutes, not
        // on destination. Optional properties are passed through as they are, null included.
        return RideIntentRemoteResponse(
                maxDetourMinutes = maxDetourMinutes ?: throw
                        Util.missingProperty("maxDetourMinutes", "maxDetourMinutes", reader),
                recurringRideIntent = recurringRideIntent,
                destination = destination ?: throw Util.missingProperty("destination",
                        "destination", reader),
                origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
                waypoints = waypoints,
                role = role ?: throw Util.missingProperty("role", "role", reader),
                sequencePos = sequencePos,
                userId = userId,
                intentId = intentId ?: throw Util.missingProperty("intentId", "intentId", reader),
                claimsPayment = claimsPayment ?: throw Util.missingProperty("claimsPayment",
                        "claimsPayment", reader),
                offersPayment = offersPayment ?: throw Util.missingProperty("offersPayment",
                        "offersPayment", reader),
                car = car,
                sequenceId = sequenceId,
                poolCarRequest = poolCarRequest,
                businessTrip = businessTrip ?: throw Util.missingProperty("businessTrip",
                        "businessTrip", reader),
                nextSequenceLeg = nextSequenceLeg,
                acceptedGender = acceptedGender ?: throw Util.missingProperty("acceptedGender",
                        "acceptedGender", reader),
                recurringIntentId = recurringIntentId,
                inviteUrl = inviteUrl,
                parkingSpace = parkingSpace,
                autoConfirm = autoConfirm,
                decisions = decisions
        )
    }

    /**
     * A null root value is refused rather than written as JSON null. Callers that need to write
     * null must use a null-safe wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: RideIntentRemoteResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they arrived in. Null
        // optional values go through their nullable adapters. Whether they appear as JSON null
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("maxDetourMinutes")
        intAdapter.toJson(writer, value.maxDetourMinutes)
        writer.name("recurringRideIntent")
        nullableRecurrenceRemoteResponseAdapter.toJson(writer, value.recurringRideIntent)
        writer.name("destination")
        startEndPointRemoteResponseAdapter.toJson(writer, value.destination)
        writer.name("origin")
        startEndPointRemoteResponseAdapter.toJson(writer, value.origin)
        writer.name("waypoints")
        nullableListOfWaypointRemoteResponseAdapter.toJson(writer, value.waypoints)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("sequencePos")
        nullableIntAdapter.toJson(writer, value.sequencePos)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("intentId")
        stringAdapter.toJson(writer, value.intentId)
        writer.name("claimsPayment")
        booleanAdapter.toJson(writer, value.claimsPayment)
        writer.name("offersPayment")
        booleanAdapter.toJson(writer, value.offersPayment)
        writer.name("car")
        nullableCarEntityResponseAdapter.toJson(writer, value.car)
        writer.name("sequenceId")
        nullableStringAdapter.toJson(writer, value.sequenceId)
        writer.name("poolCarRequest")
        nullableBooleanAdapter.toJson(writer, value.poolCarRequest)
        writer.name("businessTrip")
        booleanAdapter.toJson(writer, value.businessTrip)
        writer.name("nextSequenceLeg")
        nullableStringAdapter.toJson(writer, value.nextSequenceLeg)
        writer.name("acceptedGender")
        stringAdapter.toJson(writer, value.acceptedGender)
        writer.name("recurringIntentId")
        nullableStringAdapter.toJson(writer, value.recurringIntentId)
        writer.name("inviteUrl")
        nullableStringAdapter.toJson(writer, value.inviteUrl)
        writer.name("parkingSpace")
        nullableParkingSpaceRemoteAdapter.toJson(writer, value.parkingSpace)
        writer.name("autoConfirm")
        nullableBooleanAdapter.toJson(writer, value.autoConfirm)
        writer.name("decisions")
        nullableListOfRideDecisionRemoteAdapter.toJson(writer, value.decisions)
        // Every beginObject must be matched by this call; otherwise the writer rejects the output
        // as incomplete.
        writer.endObject()
    }
}
