/*
 * Converts RideIntentTemplateWithRecurrenceResponse to and from JSON objects with Moshi, handing
 * each property to an adapter for its type. Reading walks the object's keys and matches each one
 * by index against a fixed name table. It stores each decoded value in a local and builds the
 * response only after the object closes, so missing required keys are caught at the end. Writing
 * emits all twenty keys in that same table order. The property adapters are looked up once in the
 * constructor and reused on every call, and properties of the same type share one adapter.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi is used only to look up the property adapters below; it is a plain constructor parameter
 * and is not kept afterwards.
 */
class RideIntentTemplateWithRecurrenceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RideIntentTemplateWithRecurrenceResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson; inserting a name shifts every later index, e.g. "role" is 5 and
   * "decisions" is 19.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxDetourMinutes",
      "recurringIntent", "destination", "origin", "waypoints", "role", "userId", "sequenceId",
      "sequencePos", "nextSequenceLeg", "car", "poolCarRequest", "claimsPayment", "offersPayment",
      "businessTrip", "acceptedGender", "recurringIntentId", "autoConfirm", "parkingSpace",
      "decisions")

  /**
   * Built from the primitive int class, whereas nullableIntAdapter uses the boxed class; fromJson
   * still guards this adapter's result with unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxDetourMinutes")

  private val recurrenceRemoteResponseAdapter: JsonAdapter<RecurrenceRemoteResponse> =
      moshi.adapter(RecurrenceRemoteResponse::class.java, emptySet(), "recurringIntent")

  /**
   * Shared by destination and origin, so the trailing name is only that of the first property
   * using it; stringAdapter (also acceptedGender, recurringIntentId) and booleanAdapter (also
   * offersPayment, businessTrip) are shared the same way.
   */
  private val startEndPointRemoteResponseAdapter: JsonAdapter<StartEndPointRemoteResponse> =
      moshi.adapter(StartEndPointRemoteResponse::class.java, emptySet(), "destination")

  /**
   * Types.newParameterizedType builds List<WaypointRemoteResponse> at runtime, because the class
   * literal of List alone carries no element type.
   */
  private val nullableListOfWaypointRemoteResponseAdapter:
      JsonAdapter<List<WaypointRemoteResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WaypointRemoteResponse::class.java),
      emptySet(), "waypoints")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "role")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sequencePos")

  private val nullableCarEntityResponseAdapter: JsonAdapter<CarEntityResponse?> =
      moshi.adapter(CarEntityResponse::class.java, emptySet(), "car")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "poolCarRequest")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "claimsPayment")

  private val nullableParkingSpaceRemoteAdapter: JsonAdapter<ParkingSpaceRemote?> =
      moshi.adapter(ParkingSpaceRemote::class.java, emptySet(), "parkingSpace")

  private val nullableListOfRideDecisionRemoteAdapter: JsonAdapter<List<RideDecisionRemote>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RideDecisionRemote::class.java),
      emptySet(), "decisions")

  override fun toString(): String = "GeneratedJsonAdapter(RideIntentTemplateWithRecurrenceResponse)"

  override fun fromJson(reader: JsonReader): RideIntentTemplateWithRecurrenceResponse {
    // Every local starts null so that, after the loop, null means the key never appeared (or, for
    // an optional property, held JSON null); the required ones are checked against this when the
    // response is built.
    var maxDetourMinutes: Int? = null
    var recurringIntent: RecurrenceRemoteResponse? = null
    var destination: StartEndPointRemoteResponse? = null
    var origin: StartEndPointRemoteResponse? = null
    var waypoints: List<WaypointRemoteResponse>? = null
    var role: String? = null
    var userId: String? = null
    var sequenceId: String? = null
    var sequencePos: Int? = null
    var nextSequenceLeg: String? = null
    var car: CarEntityResponse? = null
    var poolCarRequest: Boolean? = null
    var claimsPayment: Boolean? = null
    var offersPayment: Boolean? = null
    var businessTrip: Boolean? = null
    var acceptedGender: String? = null
    var recurringIntentId: String? = null
    var autoConfirm: Boolean? = null
    var parkingSpace: ParkingSpaceRemote? = null
    var decisions: List<RideDecisionRemote>? = null
    reader.beginObject()
    // A key seen twice is read twice, and the later value wins because each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required property, an explicit JSON null fails here with unexpectedNull as soon as
        // it is read, before any later keys are examined.
        0 -> maxDetourMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDetourMinutes",
            "maxDetourMinutes", reader)
        1 -> recurringIntent = recurrenceRemoteResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recurringIntent",
            "recurringIntent", reader)
        2 -> destination = startEndPointRemoteResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
            "destination", reader)
        3 -> origin = startEndPointRemoteResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
            "origin", reader)
        // An optional property ends up null whether the JSON held null or omitted the key, and
        // both cases reach the constructor the same way.
        4 -> waypoints = nullableListOfWaypointRemoteResponseAdapter.fromJson(reader)
        5 -> role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
            reader)
        6 -> userId = nullableStringAdapter.fromJson(reader)
        7 -> sequenceId = nullableStringAdapter.fromJson(reader)
        8 -> sequencePos = nullableIntAdapter.fromJson(reader)
        9 -> nextSequenceLeg = nullableStringAdapter.fromJson(reader)
        10 -> car = nullableCarEntityResponseAdapter.fromJson(reader)
        11 -> poolCarRequest = nullableBooleanAdapter.fromJson(reader)
        12 -> claimsPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimsPayment",
            "claimsPayment", reader)
        13 -> offersPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offersPayment",
            "offersPayment", reader)
        14 -> businessTrip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessTrip",
            "businessTrip", reader)
        15 -> acceptedGender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptedGender",
            "acceptedGender", reader)
        16 -> recurringIntentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recurringIntentId",
            "recurringIntentId", reader)
        17 -> autoConfirm = nullableBooleanAdapter.fromJson(reader)
        18 -> parkingSpace = nullableParkingSpaceRemoteAdapter.fromJson(reader)
        19 -> decisions = nullableListOfRideDecisionRemoteAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value as the reader's next token, so skipValue must
          // follow to consume it, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    // Construction waits until the closing brace is consumed, so the presence of each required key
    // is known by then.
    reader.endObject()
    // Arguments are evaluated top to bottom, so when several required keys are absent the error
    // names the first in this order; e.g. input {} reports maxDetourMinutes, and input lacking
    // only role and businessTrip reports role.
    return RideIntentTemplateWithRecurrenceResponse(
        maxDetourMinutes = maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes",
            "maxDetourMinutes", reader),
        recurringIntent = recurringIntent ?: throw Util.missingProperty("recurringIntent",
            "recurringIntent", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination",
            reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        waypoints = waypoints,
        role = role ?: throw Util.missingProperty("role", "role", reader),
        userId = userId,
        sequenceId = sequenceId,
        sequencePos = sequencePos,
        nextSequenceLeg = nextSequenceLeg,
        car = car,
        poolCarRequest = poolCarRequest,
        claimsPayment = claimsPayment ?: throw Util.missingProperty("claimsPayment",
            "claimsPayment", reader),
        offersPayment = offersPayment ?: throw Util.missingProperty("offersPayment",
            "offersPayment", reader),
        businessTrip = businessTrip ?: throw Util.missingProperty("businessTrip", "businessTrip",
            reader),
        acceptedGender = acceptedGender ?: throw Util.missingProperty("acceptedGender",
            "acceptedGender", reader),
        recurringIntentId = recurringIntentId ?: throw Util.missingProperty("recurringIntentId",
            "recurringIntentId", reader),
        autoConfirm = autoConfirm,
        parkingSpace = parkingSpace,
        decisions = decisions
    )
  }

  /**
   * Emits every property under the same names fromJson accepts; nullable properties go to their
   * adapters even when null, and whether such a key then appears as null or is dropped depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RideIntentTemplateWithRecurrenceResponse?) {
    // A null value is rejected rather than written as JSON null; callers that need null output
    // wrap the adapter with nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxDetourMinutes")
    intAdapter.toJson(writer, value.maxDetourMinutes)
    writer.name("recurringIntent")
    recurrenceRemoteResponseAdapter.toJson(writer, value.recurringIntent)
    writer.name("destination")
    startEndPointRemoteResponseAdapter.toJson(writer, value.destination)
    writer.name("origin")
    startEndPointRemoteResponseAdapter.toJson(writer, value.origin)
    writer.name("waypoints")
    nullableListOfWaypointRemoteResponseAdapter.toJson(writer, value.waypoints)
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("sequenceId")
    nullableStringAdapter.toJson(writer, value.sequenceId)
    writer.name("sequencePos")
    nullableIntAdapter.toJson(writer, value.sequencePos)
    writer.name("nextSequenceLeg")
    nullableStringAdapter.toJson(writer, value.nextSequenceLeg)
    writer.name("car")
    nullableCarEntityResponseAdapter.toJson(writer, value.car)
    writer.name("poolCarRequest")
    nullableBooleanAdapter.toJson(writer, value.poolCarRequest)
    writer.name("claimsPayment")
    booleanAdapter.toJson(writer, value.claimsPayment)
    writer.name("offersPayment")
    booleanAdapter.toJson(writer, value.offersPayment)
    writer.name("businessTrip")
    booleanAdapter.toJson(writer, value.businessTrip)
    writer.name("acceptedGender")
    stringAdapter.toJson(writer, value.acceptedGender)
    writer.name("recurringIntentId")
    stringAdapter.toJson(writer, value.recurringIntentId)
    writer.name("autoConfirm")
    nullableBooleanAdapter.toJson(writer, value.autoConfirm)
    writer.name("parkingSpace")
    nullableParkingSpaceRemoteAdapter.toJson(writer, value.parkingSpace)
    writer.name("decisions")
    nullableListOfRideDecisionRemoteAdapter.toJson(writer, value.decisions)
    writer.endObject()
  }
}
