/*
 * Reads and writes a SetSiteResponse as a JSON object with Moshi, using child adapters that are
 * fetched once from the Moshi instance when the adapter is built. Reading walks the object key by
 * key. Each name is matched against a fixed options table by index, and each decoded value is kept
 * in a local variable. Unknown keys are skipped. Once the object closes, every property except
 * imageURL and sms must have been seen, or a missing-property error is raised; the collected
 * values then go to the constructor. Writing emits all fourteen keys in the same fixed order as
 * the options table.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SetSiteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SetSiteResponse>() {
    /**
     * A name's position in this list is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. Inserting a name here without renumbering those
     * branches would send values to the wrong property: a new name at index 2 would push gender to
     * index 3, where it would be decoded as lastName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayName",
            "firstName",
            "gender",
            "lastName",
            "logonName",
            "site",
            "userId",
            "imageURL",
            "sms",
            "rideSettings",
            "availableMatchingGroups",
            "gamification",
            "b2cFree",
            "features")

    /**
     * One non-null String adapter serves all six required text properties, for both reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "displayName")

    private val siteRemoteAdapter: JsonAdapter<SiteRemote> =
            moshi.adapter(SiteRemote::class.java, emptySet(), "site")

    /**
     * This uses the same String type as above but is typed as nullable, so imageURL may hold a
     * JSON null without triggering unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "imageURL")

    private val nullableSMSRemoteAdapter: JsonAdapter<SMSRemote?> =
            moshi.adapter(SMSRemote::class.java, emptySet(), "sms")

    private val rideSettingsRemoteResponseAdapter: JsonAdapter<RideSettingsRemoteResponse> =
            moshi.adapter(RideSettingsRemoteResponse::class.java,
                    emptySet(),
                    "rideSettings")

    /**
     * It is built from a parameterized type so that Moshi resolves a Map<String, String> adapter;
     * both keys and values are read as strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
                    String::class.java,
                    String::class.java),
                    emptySet(),
                    "availableMatchingGroups")

    private val gamificationRemoteAdapter: JsonAdapter<GamificationRemote> =
            moshi.adapter(GamificationRemote::class.java, emptySet(), "gamification")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "b2cFree")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(),
                    "features")

    /**
     * Each local starts as null. After the loop, a local that is still null marks a property that
     * never appeared, as opposed to one that did.
     */
    override fun fromJson(reader: JsonReader): SetSiteResponse {
        reader.beginObject()
        var displayName: String? = null
        var firstName: String? = null
        var gender: String? = null
        var lastName: String? = null
        var logonName: String? = null
        var site: SiteRemote? = null
        var userId: String? = null
        var imageURL: String? = null
        var sms: SMSRemote? = null
        var rideSettings: RideSettingsRemoteResponse? = null
        var availableMatchingGroups: Map<String, String>? = null
        var gamification: GamificationRemote? = null
        var b2cFree: Boolean? = null
        var features: List<String>? = null
        while (reader.hasNext()) {
            // selectName gives the index of a known name in options, or -1 for a name that is not
            // in it.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails right here through
                // unexpectedNull, while an absent key is caught later by missingProperty.
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayName",
                        "displayName",
                        reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName",
                        "firstName",
                        reader)
                2 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender",
                        reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName",
                        "lastName",
                        reader)
                4 -> logonName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "logonName",
                        "logonName",
                        reader)
                5 -> site = siteRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("site",
                        "site",
                        reader)
                6 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId",
                        reader)
                // imageURL and sms accept either a null or a missing key without error, and then
                // reach the constructor as null.
                7 -> imageURL = nullableStringAdapter.fromJson(reader)
                8 -> sms = nullableSMSRemoteAdapter.fromJson(reader)
                9 -> rideSettings = rideSettingsRemoteResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rideSettings", "rideSettings", reader)
                10 -> availableMatchingGroups = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableMatchingGroups", "availableMatchingGroups", reader)
                11 -> gamification = gamificationRemoteAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gamification", "gamification", reader)
                12 -> b2cFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("b2cFree",
                        "b2cFree",
                        reader)
                13 -> features = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                        "features",
                        reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields do not break parsing. A repeated known key simply
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each check fails on an absent required property and also smart-casts the local to
        // non-null for the constructor call below.
        displayName ?: throw Util.missingProperty("displayName", "displayName", reader)
        firstName ?: throw Util.missingProperty("firstName", "firstName", reader)
        gender ?: throw Util.missingProperty("gender", "gender", reader)
        lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
        logonName ?: throw Util.missingProperty("logonName", "logonName", reader)
        site ?: throw Util.missingProperty("site", "site", reader)
        userId ?: throw Util.missingProperty("userId", "userId", reader)
        rideSettings ?: throw Util.missingProperty("rideSettings", "rideSettings", reader)
        availableMatchingGroups ?: throw Util.missingProperty("availableMatchingGroups", "availableMatchingGroups", reader)
        gamification ?: throw Util.missingProperty("gamification", "gamification", reader)
        b2cFree ?: throw Util.missingProperty("b2cFree", "b2cFree", reader)
        features ?: throw Util.missingProperty("features", "features", reader)

        // The arguments are positional, so this order must match the SetSiteResponse constructor
        // parameters.
        return SetSiteResponse(displayName,
                firstName,
                gender,
                lastName,
                logonName,
                site,
                userId,
                imageURL,
                sms,
                rideSettings,
                availableMatchingGroups,
                gamification,
                b2cFree,
                features)
    }

    /**
     * Fields are written in options order, each name followed by its value through the matching
     * child adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SetSiteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("logonName")
        stringAdapter.toJson(writer, value_.logonName)
        writer.name("site")
        siteRemoteAdapter.toJson(writer, value_.site)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("sms")
        nullableSMSRemoteAdapter.toJson(writer, value_.sms)
        writer.name("rideSettings")
        rideSettingsRemoteResponseAdapter.toJson(writer, value_.rideSettings)
        writer.name("availableMatchingGroups")
        mapOfStringStringAdapter.toJson(writer, value_.availableMatchingGroups)
        writer.name("gamification")
        gamificationRemoteAdapter.toJson(writer, value_.gamification)
        writer.name("b2cFree")
        booleanAdapter.toJson(writer, value_.b2cFree)
        writer.name("features")
        listOfStringAdapter.toJson(writer, value_.features)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of the fixed text that is appended, so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(SetSiteResponse)")
    }
}
