/*
 * Converts between InitializeFirstTimeUserRequest and a JSON object of nine named fields. The
 * constructor gets one delegate adapter per value type from the given Moshi, and both fromJson and
 * toJson send each field through them. fromJson matches keys to options by index and collects
 * values into local nullable variables. It builds the request only after the whole object is
 * consumed, so absent required fields are reported at the end. toJson writes every field in a
 * fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class InitializeFirstTimeUserRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<InitializeFirstTimeUserRequest>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches in fromJson; reordering names without the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "userId", "homeAddress", "workAddress", "image", "rideSettings", "siteToken", "sms")

    /**
     * One non-null String adapter serves firstName, lastName, userId and siteToken; fromJson turns
     * a JSON null read through it into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "firstName")

    private val firstStepsLocationRemoteAdapter: JsonAdapter<FirstStepsLocationRemote> =
            moshi.adapter<FirstStepsLocationRemote>(FirstStepsLocationRemote::class.java, emptySet(),
            "homeAddress")

    /**
     * A separate nullable adapter for the same location type, used only for workAddress, which may
     * be null.
     */
    private val nullableFirstStepsLocationRemoteAdapter: JsonAdapter<FirstStepsLocationRemote?> =
            moshi.adapter<FirstStepsLocationRemote?>(FirstStepsLocationRemote::class.java,
            emptySet(), "workAddress")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "image")

    private val rideSettingsRemoteRequestAdapter: JsonAdapter<RideSettingsRemoteRequest> =
            moshi.adapter<RideSettingsRemoteRequest>(RideSettingsRemoteRequest::class.java,
            emptySet(), "rideSettings")

    private val nullableSMSRemoteAdapter: JsonAdapter<SMSRemote?> =
            moshi.adapter<SMSRemote?>(SMSRemote::class.java, emptySet(), "sms")

    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("InitializeFirstTimeUserRequest").append(')') }

    /**
     * Each field starts null, so after the loop a null means the key never appeared. For required
     * fields, a key present with JSON null fails at once with unexpectedNull, while a missing key
     * fails after endObject with missingProperty. For example, {"firstName":null} fails inside the
     * loop, but an object without firstName fails at construction. A repeated key keeps the last
     * value read.
     */
    public override fun fromJson(reader: JsonReader): InitializeFirstTimeUserRequest {
        var firstName: String? = null
        var lastName: String? = null
        var userId: String? = null
        var homeAddress: FirstStepsLocationRemote? = null
        var workAddress: FirstStepsLocationRemote? = null
        var image: String? = null
        var rideSettings: RideSettingsRemoteRequest? = null
        var siteToken: String? = null
        var sms: SMSRemote? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                            "firstName", reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                            "lastName", reader)
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                3 -> {
                    homeAddress = firstStepsLocationRemoteAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("homeAddress", "homeAddress", reader)
                }
                // There is no null check here: an explicit null and an absent key both leave
                // workAddress null.
                4 -> workAddress = nullableFirstStepsLocationRemoteAdapter.fromJson(reader)
                5 -> image = nullableStringAdapter.fromJson(reader)
                6 -> {
                    rideSettings = rideSettingsRemoteRequestAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("rideSettings", "rideSettings", reader)
                }
                7 -> {
                    siteToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteToken",
                            "siteToken", reader)
                }
                8 -> sms = nullableSMSRemoteAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader at the next name, so
                    // unknown keys are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InitializeFirstTimeUserRequest(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                homeAddress = homeAddress ?: throw Util.missingProperty("homeAddress", "homeAddress",
                        reader),
                workAddress = workAddress,
                image = image,
                rideSettings = rideSettings ?: throw Util.missingProperty("rideSettings",
                        "rideSettings", reader),
                siteToken = siteToken ?: throw Util.missingProperty("siteToken", "siteToken", reader),
                sms = sms
            )
    }

    public override fun toJson(writer: JsonWriter, value_: InitializeFirstTimeUserRequest?): Unit {
        // A top-level null is refused; callers holding a request that may be null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Required fields are written from non-null properties. Nullable ones pass null to their
        // adapters, and the writer's serializeNulls setting decides whether the name and null then
        // appear.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("homeAddress")
        firstStepsLocationRemoteAdapter.toJson(writer, value_.homeAddress)
        writer.name("workAddress")
        nullableFirstStepsLocationRemoteAdapter.toJson(writer, value_.workAddress)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("rideSettings")
        rideSettingsRemoteRequestAdapter.toJson(writer, value_.rideSettings)
        writer.name("siteToken")
        stringAdapter.toJson(writer, value_.siteToken)
        writer.name("sms")
        nullableSMSRemoteAdapter.toJson(writer, value_.sms)
        writer.endObject()
    }
}
