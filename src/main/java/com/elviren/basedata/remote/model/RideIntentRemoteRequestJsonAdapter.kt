/*
 * Converts RideIntentRemoteRequest to and from JSON with Moshi. The constructor asks Moshi for one
 * delegate adapter per distinct property type, and both directions share these delegates along
 * with a table of twenty JSON names. fromJson reads names in any order into local nullable
 * variables and skips unknown names. It then builds the object, throwing if a required property
 * was missing or explicitly null. toJson writes every property under its JSON name in one fixed
 * order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RideIntentRemoteRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RideIntentRemoteRequest>() {
  /**
   * The position of each name here is the number selectName returns, so the when branches 0 to 19
   * in fromJson depend on this order: "role" is index 5 and lands in branch 5. Reorder both
   * together or fields will be read into the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxDetourMinutes",
      "recurringRideIntent", "destination", "origin", "waypoints", "role", "sequencePos", "userId",
      "intentId", "claimsPayment", "offersPayment", "car", "sequenceId", "poolCarRequest",
      "businessTrip", "nextSequenceLeg", "acceptedGender", "recurringIntentId", "parkingSpace",
      "autoConfirm")

  /**
   * The last argument only names the property for Moshi's error messages. This adapter yields a
   * primitive Int, and a JSON null for it is rejected in fromJson.
   */
  @Suppress("UNCHECKED_CAST")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
      "maxDetourMinutes")

  /**
   * The declared type is nullable, so fromJson keeps a null result for recurringRideIntent without
   * a check.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableRecurrenceRemoteRequestAdapter: JsonAdapter<RecurrenceRemoteRequest?> =
      moshi.adapter(RecurrenceRemoteRequest::class.java, setOf(), "recurringRideIntent")

  /**
   * Shared by destination and origin; both call sites turn a null result into an error.
   */
  private val createStartEndPointRemoteAdapter: JsonAdapter<CreateStartEndPointRemote> =
      moshi.adapter(CreateStartEndPointRemote::class.java, setOf(), "destination")

  /**
   * Types.newParameterizedType builds the List<WaypointRemoteResponse> type so Moshi supplies a
   * collection adapter that delegates each element.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableListOfWaypointRemoteResponseAdapter:
      JsonAdapter<List<WaypointRemoteResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WaypointRemoteResponse::class.java),
      setOf(), "waypoints")

  /**
   * Shared by role, intentId and acceptedGender, all of which are required.
   */
  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "role")

  /**
   * javaObjectType asks for the boxed Integer so that null can be represented for sequencePos.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      setOf(), "sequencePos")

  /**
   * Shared by userId, sequenceId, nextSequenceLeg and recurringIntentId, which may all be null.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "userId")

  /**
   * Shared by claimsPayment, offersPayment, poolCarRequest and businessTrip, all required.
   */
  @Suppress("UNCHECKED_CAST")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "claimsPayment")

  @Suppress("UNCHECKED_CAST")
  private val nullableCarEntityResponseAdapter: JsonAdapter<CarEntityResponse?> =
      moshi.adapter(CarEntityResponse::class.java, setOf(), "car")

  @Suppress("UNCHECKED_CAST")
  private val nullableParkingSpaceRemoteAdapter: JsonAdapter<ParkingSpaceRemote?> =
      moshi.adapter(ParkingSpaceRemote::class.java, setOf(), "parkingSpace")

  /**
   * Boxed Boolean, so autoConfirm can be null, unlike the four flags above.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(), "autoConfirm")

  /**
   * The 45 only presizes the builder; the text is built by the appends below.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RideIntentRemoteRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): RideIntentRemoteRequest {
    // A null local means the name has not been seen yet. Required properties are checked only
    // after the loop, so names may arrive in any order. A repeated name simply overwrites the
    // earlier value.
    var maxDetourMinutes: Int? = null
    var recurringRideIntent: RecurrenceRemoteRequest? = null
    var destination: CreateStartEndPointRemote? = null
    var origin: CreateStartEndPointRemote? = null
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
    var parkingSpace: ParkingSpaceRemote? = null
    var autoConfirm: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 when the
      // name is not in the table.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required property fails here with unexpectedNull. For example,
          // {"maxDetourMinutes": null} throws at this line, while an object without the name at
          // all throws missingProperty after the loop.
          maxDetourMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDetourMinutes", "maxDetourMinutes", reader)
        }
        // Optional properties accept a JSON null and leave the local null.
        1 -> recurringRideIntent = nullableRecurrenceRemoteRequestAdapter.fromJson(reader)
        2 -> {
          destination = createStartEndPointRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
        }
        3 -> {
          origin = createStartEndPointRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
        }
        4 -> {
          waypoints = nullableListOfWaypointRemoteResponseAdapter.fromJson(reader)
        }
        5 -> {
          role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
        }
        6 -> {
          sequencePos = nullableIntAdapter.fromJson(reader)
        }
        7 -> {
          userId = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          intentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intentId", "intentId", reader)
        }
        9 -> {
          claimsPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("claimsPayment", "claimsPayment", reader)
        }
        10 -> {
          offersPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offersPayment", "offersPayment", reader)
        }
        11 -> {
          car = nullableCarEntityResponseAdapter.fromJson(reader)
        }
        12 -> {
          sequenceId = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          poolCarRequest = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poolCarRequest", "poolCarRequest", reader)
        }
        14 -> {
          businessTrip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessTrip", "businessTrip", reader)
        }
        15 -> {
          nextSequenceLeg = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          acceptedGender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptedGender", "acceptedGender", reader)
        }
        17 -> {
          recurringIntentId = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          parkingSpace = nullableParkingSpaceRemoteAdapter.fromJson(reader)
        }
        19 -> {
          autoConfirm = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the name that selectName left unread. skipValue then drops its
          // value, which may be a nested object or array, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // Must follow the loop so the reader is positioned past the closing brace before the caller
    // reads on.
    reader.endObject()
    // The required properties are checked first, in this order, and the first one still null
    // throws missingProperty. Absent optional properties are passed as null.
    return RideIntentRemoteRequest(
        maxDetourMinutes = maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes", "maxDetourMinutes", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader),
        intentId = intentId ?: throw Util.missingProperty("intentId", "intentId", reader),
        claimsPayment = claimsPayment ?: throw Util.missingProperty("claimsPayment", "claimsPayment", reader),
        offersPayment = offersPayment ?: throw Util.missingProperty("offersPayment", "offersPayment", reader),
        poolCarRequest = poolCarRequest ?: throw Util.missingProperty("poolCarRequest", "poolCarRequest", reader),
        businessTrip = businessTrip ?: throw Util.missingProperty("businessTrip", "businessTrip", reader),
        acceptedGender = acceptedGender ?: throw Util.missingProperty("acceptedGender", "acceptedGender", reader),
        recurringRideIntent = recurringRideIntent,
        waypoints = waypoints,
        sequencePos = sequencePos,
        userId = userId,
        car = car,
        sequenceId = sequenceId,
        nextSequenceLeg = nextSequenceLeg,
        recurringIntentId = recurringIntentId,
        parkingSpace = parkingSpace,
        autoConfirm = autoConfirm
    )
  }

  /**
   * Rejects a null value outright; a caller that must write null wraps the adapter with nullSafe,
   * as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: RideIntentRemoteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the same order as options, including optional ones. The
    // nullable delegates receive any null values and write them.
    writer.beginObject()
    writer.name("maxDetourMinutes")
    intAdapter.toJson(writer, value_.maxDetourMinutes)
    writer.name("recurringRideIntent")
    nullableRecurrenceRemoteRequestAdapter.toJson(writer, value_.recurringRideIntent)
    writer.name("destination")
    createStartEndPointRemoteAdapter.toJson(writer, value_.destination)
    writer.name("origin")
    createStartEndPointRemoteAdapter.toJson(writer, value_.origin)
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
    nullableCarEntityResponseAdapter.toJson(writer, value_.car)
    writer.name("sequenceId")
    nullableStringAdapter.toJson(writer, value_.sequenceId)
    writer.name("poolCarRequest")
    booleanAdapter.toJson(writer, value_.poolCarRequest)
    writer.name("businessTrip")
    booleanAdapter.toJson(writer, value_.businessTrip)
    writer.name("nextSequenceLeg")
    nullableStringAdapter.toJson(writer, value_.nextSequenceLeg)
    writer.name("acceptedGender")
    stringAdapter.toJson(writer, value_.acceptedGender)
    writer.name("recurringIntentId")
    nullableStringAdapter.toJson(writer, value_.recurringIntentId)
    writer.name("parkingSpace")
    nullableParkingSpaceRemoteAdapter.toJson(writer, value_.parkingSpace)
    writer.name("autoConfirm")
    nullableBooleanAdapter.toJson(writer, value_.autoConfirm)
    // Closes the object opened by beginObject; leaving it open would leave the writer mid-object.
    writer.endObject()
  }
}
