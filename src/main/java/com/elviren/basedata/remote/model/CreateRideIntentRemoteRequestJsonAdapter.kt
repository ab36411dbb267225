/*
 * Converts CreateRideIntentRemoteRequest to and from JSON objects with Moshi, one key per
 * constructor parameter. fromJson matches each name in the object against a fixed Options table
 * and passes its value to a per-type delegate adapter. It keeps the results in local variables and
 * builds the object after the object ends. A bitmask records which of the two defaultable
 * parameters were read, and that choice decides between a direct constructor call and a reflective
 * call into the Kotlin defaults constructor, whose lookup is cached in constructorRef. toJson
 * writes all fourteen properties back in the same fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, instances keep no state between calls, so one adapter can
 * serve repeated reads and writes.
 */
@Suppress("unused", "DEPRECATION")
class CreateRideIntentRemoteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateRideIntentRemoteRequest>() {
    @Volatile
    private var constructorRef: Constructor<CreateRideIntentRemoteRequest>? = null

    /**
     * selectName returns a matched name's position in this list, so this order must match the
     * numeric cases in fromJson. Adding or reordering a key without renumbering those cases would
     * route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "businessTrip",
            "exclusivelyTravelWith",
            "maxDetourMinutes",
            "onlyFemaleAccepted",
            "outward",
            "recurringIntent",
            "recurringIntentId",
            "returnTrip",
            "role",
            "intentId",
            "userId",
            "claimsPayment",
            "offersPayment",
            "autoConfirm",
        )

    /**
     * Shared by businessTrip, claimsPayment and offersPayment. Moshi uses the name argument only
     * in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "businessTrip",
        )

    /**
     * Shared by exclusivelyTravelWith, recurringIntentId, intentId and userId, where a JSON null
     * is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "exclusivelyTravelWith",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "maxDetourMinutes",
        )

    /**
     * Shared by onlyFemaleAccepted and autoConfirm. It uses the boxed Boolean type, so a JSON null
     * maps to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "onlyFemaleAccepted",
        )

    /**
     * outward and returnTrip resolve the same LegRemote type. They differ only in that outward
     * rejects null when read.
     */
    private val legRemoteAdapter: JsonAdapter<LegRemote> =
        moshi.adapter(
            LegRemote::class.java,
            emptySet(),
            "outward",
        )

    private val nullableRecurrenceRemoteRequestAdapter: JsonAdapter<RecurrenceRemoteRequest?> =
        moshi.adapter(
            RecurrenceRemoteRequest::class.java,
            emptySet(),
            "recurringIntent",
        )

    private val nullableLegRemoteAdapter: JsonAdapter<LegRemote?> =
        moshi.adapter(
            LegRemote::class.java,
            emptySet(),
            "returnTrip",
        )

    /**
     * Resolves the same String type as nullableStringAdapter. It is kept separate so that role,
     * the only non-null string, gets a null check on read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "role",
        )

    override fun toString(): String =
        buildString(51) {
            append(
                "GeneratedJsonAdapter",
            )
            append('(').append("CreateRideIntentRemoteRequest").append(')')
        }

    /**
     * Each key overwrites its local variable, so a key repeated in the input keeps its last value.
     * Required keys fail in two places: an explicit JSON null throws unexpectedNull as soon as it
     * is read, while an absent key throws missingProperty only after the whole object has been
     * consumed.
     */
    override fun fromJson(reader: JsonReader): CreateRideIntentRemoteRequest {
        var businessTrip: Boolean? = null
        var exclusivelyTravelWith: String? = null
        var maxDetourMinutes: Int? = null
        var onlyFemaleAccepted: Boolean? = null
        var outward: LegRemote? = null
        var recurringIntent: RecurrenceRemoteRequest? = null
        var recurringIntentId: String? = null
        var returnTrip: LegRemote? = null
        var role: String? = null
        var intentId: String? = null
        var userId: String? = null
        var claimsPayment: Boolean? = null
        var offersPayment: Boolean? = null
        var autoConfirm: Boolean? = null
        // Starts with all 32 bits set, and a set bit tells the defaults constructor to use that
        // parameter's default. Only bit 1 (exclusivelyTravelWith) and bit 6 (recurringIntentId)
        // are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessTrip =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "businessTrip",
                            "businessTrip",
                            reader,
                        )
                }
                1 -> {
                    exclusivelyTravelWith = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks the key as present even when its value was null, so an
                    // explicit null replaces the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    maxDetourMinutes =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "maxDetourMinutes",
                            "maxDetourMinutes",
                            reader,
                        )
                }
                3 -> {
                    // This key has no mask bit, so an absent key and an explicit null both give
                    // the constructor null. The same holds for recurringIntent, returnTrip,
                    // intentId, userId and autoConfirm.
                    onlyFemaleAccepted = nullableBooleanAdapter.fromJson(reader)
                }
                4 -> {
                    outward =
                        legRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "outward",
                            "outward",
                            reader,
                        )
                }
                5 -> {
                    recurringIntent = nullableRecurrenceRemoteRequestAdapter.fromJson(reader)
                }
                6 -> {
                    recurringIntentId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6 (0x40). If bit 1 is also cleared, the mask becomes 0xffffffbd,
                    // the value tested after the loop.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    returnTrip = nullableLegRemoteAdapter.fromJson(reader)
                }
                8 -> {
                    role =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "role",
                            "role",
                            reader,
                        )
                }
                9 -> {
                    intentId = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    claimsPayment =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "claimsPayment",
                            "claimsPayment",
                            reader,
                        )
                }
                12 -> {
                    offersPayment =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "offersPayment",
                            "offersPayment",
                            reader,
                        )
                }
                13 -> {
                    autoConfirm = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: if the input has exclusivelyTravelWith but not recurringIntentId, mask0 ends as
        // 0xfffffffd and this test fails. The reflective path then fills recurringIntentId from
        // the class default. The direct call happens only when both keys were present.
        if (mask0 == 0xffffffbd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CreateRideIntentRemoteRequest(
                businessTrip = businessTrip ?: throw Util.missingProperty("businessTrip", "businessTrip", reader),
                exclusivelyTravelWith = exclusivelyTravelWith,
                maxDetourMinutes =
                    maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes", "maxDetourMinutes", reader),
                onlyFemaleAccepted = onlyFemaleAccepted,
                outward = outward ?: throw Util.missingProperty("outward", "outward", reader),
                recurringIntent = recurringIntent,
                recurringIntentId = recurringIntentId,
                returnTrip = returnTrip,
                role = role ?: throw Util.missingProperty("role", "role", reader),
                intentId = intentId,
                userId = userId,
                claimsPayment = claimsPayment ?: throw Util.missingProperty("claimsPayment", "claimsPayment", reader),
                offersPayment = offersPayment ?: throw Util.missingProperty("offersPayment", "offersPayment", reader),
                autoConfirm = autoConfirm,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (has DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: CreateRideIntentRemoteRequest::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                /* exclusivelyTravelWith */String::class.java,
                Int::class.javaPrimitiveType,
                /* onlyFemaleAccepted */Boolean::class.javaObjectType,
                LegRemote::class.java,
                /* recurringIntent */RecurrenceRemoteRequest::class.java,
                /* recurringIntentId */String::class.java,
                /* returnTrip */LegRemote::class.java,
                /* role */String::class.java,
                /* intentId */String::class.java,
                /* userId */String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Arguments are passed in declaration order, followed by mask0 and a null marker. The
            // parameter types in the lookup above must follow this same order, with the trailing
            // Int receiving the mask.
            return localConstructor.newInstance(
                businessTrip ?: throw Util.missingProperty("businessTrip", "businessTrip", reader),
                exclusivelyTravelWith,
                maxDetourMinutes ?: throw Util.missingProperty("maxDetourMinutes", "maxDetourMinutes", reader),
                onlyFemaleAccepted,
                outward ?: throw Util.missingProperty("outward", "outward", reader),
                recurringIntent,
                recurringIntentId,
                returnTrip,
                role ?: throw Util.missingProperty("role", "role", reader),
                intentId,
                userId,
                claimsPayment ?: throw Util.missingProperty("claimsPayment", "claimsPayment", reader),
                offersPayment ?: throw Util.missingProperty("offersPayment", "offersPayment", reader),
                autoConfirm,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateRideIntentRemoteRequest?,
    ) {
        // This adapter cannot write a null request itself. Callers that need null output must wrap
        // it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is named even when its value is null, and the writer's serializeNulls
        // setting decides whether that null reaches the output. Keys are written in the same order
        // as the Options table, so output read back by fromJson maps each key to the same field.
        writer.beginObject()
        writer.name("businessTrip")
        booleanAdapter.toJson(writer, value_.businessTrip)
        writer.name("exclusivelyTravelWith")
        nullableStringAdapter.toJson(writer, value_.exclusivelyTravelWith)
        writer.name("maxDetourMinutes")
        intAdapter.toJson(writer, value_.maxDetourMinutes)
        writer.name("onlyFemaleAccepted")
        nullableBooleanAdapter.toJson(writer, value_.onlyFemaleAccepted)
        writer.name("outward")
        legRemoteAdapter.toJson(writer, value_.outward)
        writer.name("recurringIntent")
        nullableRecurrenceRemoteRequestAdapter.toJson(writer, value_.recurringIntent)
        writer.name("recurringIntentId")
        nullableStringAdapter.toJson(writer, value_.recurringIntentId)
        writer.name("returnTrip")
        nullableLegRemoteAdapter.toJson(writer, value_.returnTrip)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("intentId")
        nullableStringAdapter.toJson(writer, value_.intentId)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("claimsPayment")
        booleanAdapter.toJson(writer, value_.claimsPayment)
        writer.name("offersPayment")
        booleanAdapter.toJson(writer, value_.offersPayment)
        writer.name("autoConfirm")
        nullableBooleanAdapter.toJson(writer, value_.autoConfirm)
        writer.endObject()
    }
}
