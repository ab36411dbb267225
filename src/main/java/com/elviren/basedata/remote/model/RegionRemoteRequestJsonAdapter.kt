/*
 * Converts RegionRemoteRequest to and from JSON with Moshi. fromJson walks the object once,
 * matching each key against a fixed name table, keeping values in locals and clearing a bit in
 * mask for each defaulted property it sees. After the object closes, it calls the constructor
 * directly when every defaulted property was present. Otherwise it passes mask to a synthetic
 * constructor found by reflection and cached in constructorRef. toJson writes all nine properties
 * in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegionRemoteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionRemoteRequest>() {

    /**
     * selectName returns the index of the matched name in this list, and the when branches in
     * fromJson rely on these exact positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayName",
        "firstName",
        "lastName",
        "userId",
        "sms",
        "rideSettings",
        "timeLocale",
        "unitOfLengthLocale",
        "locale"
    )

    /**
     * Both String adapters come from the same Moshi lookup; required fields are enforced by the
     * elvis throws in fromJson, not by the adapter itself.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableSmsRemoteAdapter: JsonAdapter<SMSRemote?> =
        moshi.adapter(SMSRemote::class.java, emptySet(), "sms")

    private val rideSettingsRemoteRequestAdapter: JsonAdapter<RideSettingsRemoteRequest> =
        moshi.adapter(RideSettingsRemoteRequest::class.java, emptySet(), "rideSettings")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegionRemoteRequest)"
    }

    override fun fromJson(reader: JsonReader): RegionRemoteRequest? {
        var displayName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var userId: String? = null
        var sms: SMSRemote? = null
        var rideSettings: RideSettingsRemoteRequest? = null
        var timeLocale: String? = null
        var unitOfLengthLocale: String? = null
        var locale: String? = null

        // Starts with every bit set: bit n stands for constructor parameter n, and a set bit tells
        // the synthetic constructor to use that parameter's default. Only the five parameters with
        // defaults (0, 2, 6, 7, 8) ever have their bit cleared.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // -1 means a name not in options, so both the name and its value are skipped and
            // unknown keys are tolerated. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    // An explicit JSON null for a required field fails here at once, while an
                    // absent key is caught later by missingProperty.
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                }

                2 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                4 -> {
                    // sms has no default, so no mask bit is touched; if the key is absent it stays
                    // null.
                    sms = nullableSmsRemoteAdapter.fromJson(reader)
                }

                5 -> {
                    rideSettings = rideSettingsRemoteRequestAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rideSettings", "rideSettings", reader)
                }

                6 -> {
                    timeLocale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    unitOfLengthLocale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }

        reader.endObject()

        // Clearing 0x01, 0x04, 0x40, 0x80 and 0x100 (sum 453) from -1 gives -454, so this branch
        // runs only when all five defaulted properties appeared and the plain constructor can be
        // used.
        if (mask == -454) {
            return RegionRemoteRequest(
                displayName = displayName,
                firstName = firstName
                    ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName,
                userId = userId
                    ?: throw Util.missingProperty("userId", "userId", reader),
                sms = sms,
                rideSettings = rideSettings
                    ?: throw Util.missingProperty("rideSettings", "rideSettings", reader),
                timeLocale = timeLocale,
                unitOfLengthLocale = unitOfLengthLocale,
                locale = locale
            )
        }

        // Signature of the Kotlin default-arguments constructor: the nine properties in order,
        // then the Int mask and the DefaultConstructorMarker.
        val constructorParameterTypes =
            arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                SMSRemote::class.java,
                RideSettingsRemoteRequest::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

        // The reflective lookup runs only while constructorRef is null; later calls reuse the
        // cached constructor.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: RegionRemoteRequest::class.java
            .getDeclaredConstructor(*constructorParameterTypes)
            .also { constructorRef = it }

        // Example: if the JSON holds only firstName, userId, rideSettings and timeLocale, mask is
        // -1 with 0x40 cleared, which is -65. Bits 0, 2, 7 and 8 stay set, so displayName,
        // lastName, unitOfLengthLocale and locale take their defaults while timeLocale keeps the
        // value read.
        val instance = localConstructor.newInstance(
            displayName,
            firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName,
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            sms,
            rideSettings ?: throw Util.missingProperty("rideSettings", "rideSettings", reader),
            timeLocale,
            unitOfLengthLocale,
            locale,
            mask,
            /* DefaultConstructorMarker */ null
        )

        return instance
    }

    /**
     * A null value is rejected here instead of being written as JSON null; wrapping the adapter
     * with nullSafe() handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: RegionRemoteRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Every name is written, including those of null properties; the writer's own null setting
        // decides whether those pairs appear in the output.
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)

        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("sms")
        nullableSmsRemoteAdapter.toJson(writer, value_.sms)

        writer.name("rideSettings")
        rideSettingsRemoteRequestAdapter.toJson(writer, value_.rideSettings)

        writer.name("timeLocale")
        nullableStringAdapter.toJson(writer, value_.timeLocale)

        writer.name("unitOfLengthLocale")
        nullableStringAdapter.toJson(writer, value_.unitOfLengthLocale)

        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)

        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<RegionRemoteRequest>? = null
}
