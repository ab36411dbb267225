/*
 * Converts RideIntentSuggestionRemoteResponse to and from JSON using Moshi. The constructor looks
 * up one delegate adapter per property type, and both directions share these adapters. fromJson
 * matches each incoming key against a fixed name table and stores the value in a local variable,
 * then builds the object once the JSON object closes, throwing if any of nine required fields is
 * null or absent. toJson writes all twenty properties under those same names, in table order. The
 * table and adapters are set once at construction and only read after that.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The constructor asks Moshi for every delegate up front, so a nested type Moshi cannot adapt
 * makes construction fail rather than the first parse.
 */
class RideIntentSuggestionRemoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RideIntentSuggestionRemoteResponse>() {
    /**
     * selectName returns a position in this list, and the `when` in fromJson branches on that
     * number. For example, "sequencePos" is 6 and "parkingSpace" is 19. Inserting or reordering a
     * name here without renumbering those branches would send values into the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("maxDetourMinutes", "recurringRideIntent", "destination", "origin",
            "waypoints", "role", "sequencePos", "userId", "intentId", "claimsPayment", "offersPayment",
            "car", "sequenceId", "poolCarRequest", "businessTrip", "nextSequenceLeg", "acceptedGender",
            "recurringIntentId", "inviteUrl", "parkingSpace")
    /**
     * Looked up with the primitive Int class and used only for maxDetourMinutes, which fromJson
     * treats as required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "maxDetourMinutes")
    private val nullableRecurrenceRemoteResponseAdapter: JsonAdapter<RecurrenceRemoteResponse?> =
        moshi.adapter(RecurrenceRemoteResponse::class.java, emptySet(), "recurringRideIntent")
    /**
     * One adapter instance serves both destination and origin, since they share a type.
     */
    private val startEndPointRemoteResponseAdapter: JsonAdapter<StartEndPointRemoteResponse> =
        moshi.adapter(StartEndPointRemoteResponse::class.java, emptySet(), "destination")
    private val nullableListOfWaypointRemoteResponseAdapter:
            JsonAdapter<List<WaypointRemoteResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WaypointRemoteResponse::class.java), emptySet(), "waypoints")
    /**
     * Shared by role, intentId and acceptedGender, each of which fromJson rejects when it is null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "role")
    /**
     * javaObjectType asks for the boxed Integer, so a JSON null can come back as a Kotlin null for
     * the optional sequencePos.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "sequencePos")
    /**
     * Shared by the six optional string fields: userId, sequenceId, nextSequenceLeg,
     * recurringIntentId, inviteUrl and parkingSpace is not among them, it has its own adapter
     * below.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "userId")
    /**
     * Shared by the required flags claimsPayment, offersPayment and businessTrip. poolCarRequest
     * uses the boxed variant instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "claimsPayment")
    private val nullableCarEntityResponseAdapter: JsonAdapter<CarEntityResponse?> =
        moshi.adapter(CarEntityResponse::class.java, emptySet(), "car")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "poolCarRequest")
    private val nullableParkingSpaceRemoteAdapter: JsonAdapter<ParkingSpaceRemote?> =
        moshi.adapter(ParkingSpaceRemote::class.java, emptySet(), "parkingSpace")

    override fun toString(): String = "GeneratedJsonAdapter(RideIntentSuggestionRemoteResponse)"
    /**
     * A local that is still null after the loop means the key never appeared. If a key repeats,
     * its last value wins. An optional key that is absent and one sent as explicit null both end
     * up null.
     */
    override fun fromJson(reader: JsonReader): RideIntentSuggestionRemoteResponse {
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
        // Throws if the next token is not an object, so a top-level array or primitive never
        // reaches the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required field is checked twice. A present-but-null value fails here with
                    // unexpectedNull, while an absent key is reported later by missingProperty.
                    maxDetourMinutes = intAdapter.fromJson(reader)
                    if (maxDetourMinutes == null) {
                        throw Util.unexpectedNull("maxDetourMinutes", "maxDetourMinutes",
                            reader)
                    }
                }
                // Optional fields take whatever the delegate returns, null included, with no
                // check.
                1 -> recurringRideIntent = nullableRecurrenceRemoteResponseAdapter.fromJson(reader)
                2 -> {
                    // destination and origin both go through the shared start/end point adapter,
                    // and each is null-checked on its own.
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
                // sequencePos and userId are optional, so null and absence both leave them null.
                6 -> sequencePos = nullableIntAdapter.fromJson(reader)
                7 -> userId = nullableStringAdapter.fromJson(reader)
                8 -> {
                    intentId = stringAdapter.fromJson(reader)
                    if (intentId == null) {
                        throw Util.unexpectedNull("intentId", "intentId", reader)
                    }
                }
                // claimsPayment and offersPayment are required booleans, so a JSON null here
                // aborts the parse.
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
                // poolCarRequest is the only optional boolean and uses the boxed adapter, unlike
                // businessTrip just below.
                13 -> poolCarRequest = nullableBooleanAdapter.fromJson(reader)
                14 -> {
                    businessTrip = booleanAdapter.fromJson(reader)
                    if (businessTrip == null) {
                        throw Util.unexpectedNull("businessTrip", "businessTrip", reader)
                    }
                }
                15 -> nextSequenceLeg = nullableStringAdapter.fromJson(reader)
                16 -> {
                    // acceptedGender is a required string, unlike the nullable strings around it.
                    acceptedGender = stringAdapter.fromJson(reader)
                    if (acceptedGender == null) {
                        throw Util.unexpectedNull("acceptedGender", "acceptedGender", reader)
                    }
                }
                17 -> recurringIntentId = nullableStringAdapter.fromJson(reader)
                18 -> inviteUrl = nullableStringAdapter.fromJson(reader)
                // Index 19 is the last entry in the options table, so any name beyond it falls to
                // the -1 branch.
                19 -> parkingSpace = nullableParkingSpaceRemoteAdapter.fromJson(reader)
            }
        }
        // The required checks come after endObject, so a field counts wherever it appears in the
        // object. Kotlin evaluates the named arguments in order. For an input of {"role":"x"}, the
        // reported missing property is maxDetourMinutes, not destination or origin.
        reader.endObject()
        return RideIntentSuggestionRemoteResponse(
            maxDetourMinutes = maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes",
                "maxDetourMinutes", reader),
            recurringRideIntent = recurringRideIntent,
            destination = destination ?: throw Util.missingProperty("destination", "destination",
                reader),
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
            parkingSpace = parkingSpace
        )
    }

    /**
     * A null top-level value is rejected, and callers wanting null output must wrap this adapter.
     * Every property name is written, even for null optional values. Whether those null pairs
     * appear in the output is decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RideIntentSuggestionRemoteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names come out in the same order as the options table, and each one passes through the
        // same delegate that fromJson uses for it. Writing then reading yields equal values for
        // fields whose delegates round-trip.
        writer.beginObject()
        writer.name("maxDetourMinutes")
        intAdapter.toJson(writer, value_.maxDetourMinutes)
        writer.name("recurringRideIntent")
        nullableRecurrenceRemoteResponseAdapter.toJson(writer, value_.recurringRideIntent)
        writer.name("destination")
        startEndPointRemoteResponseAdapter.toJson(writer, value_.destination)
        writer.name("origin")
        startEndPointRemoteResponseAdapter.toJson(writer, value_.origin)
        writer.name("waypoints")
        nullableListOfWaypointRemoteResponseAdapter.toJson(writer, value_.waypoints)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("sequencePos")
        nullableIntAdapter.toJson(writer, value_.sequencePos)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("intentId")
        stringAdapter.toJson(writer, value_.intentId)
        writer.name("claimsPayment")
        booleanAdapter.toJson(writer, value_.claimsPayment)
        writer.name("offersPayment")
        booleanAdapter.toJson(writer, value_.offersPayment)
        writer.name("car")
        // car and parkingSpace are nested objects written by their own adapters. A null value is
        // handed to the delegate as is.
        nullableCarEntityResponseAdapter.toJson(writer, value_.car)
        writer.name("sequenceId")
        nullableStringAdapter.toJson(writer, value_.sequenceId)
        writer.name("poolCarRequest")
        nullableBooleanAdapter.toJson(writer, value_.poolCarRequest)
        writer.name("businessTrip")
        booleanAdapter.toJson(writer, value_.businessTrip)
        writer.name("nextSequenceLeg")
        nullableStringAdapter.toJson(writer, value_.nextSequenceLeg)
        writer.name("acceptedGender")
        stringAdapter.toJson(writer, value_.acceptedGender)
        writer.name("recurringIntentId")
        nullableStringAdapter.toJson(writer, value_.recurringIntentId)
        writer.name("inviteUrl")
        nullableStringAdapter.toJson(writer, value_.inviteUrl)
        writer.name("parkingSpace")
        nullableParkingSpaceRemoteAdapter.toJson(writer, value_.parkingSpace)
        // Closes the object opened above. Leaving it out would leave the writer inside an
        // unfinished object.
        writer.endObject()
    }
}
