/*
 * Converts AssignSiteResponse to and from JSON objects with Moshi. Each of the twenty keys is
 * matched by its position in a fixed options table and read or written through a delegate adapter
 * for its type; all delegates are obtained once from the Moshi instance when the adapter is built.
 * fromJson gathers values into local variables and rejects explicit nulls and missing keys for
 * non-nullable fields. It then builds the object either through the primary constructor or, when
 * imageURL was absent, through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes every key in the same fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs a Moshi instance that can supply adapters for every nested remote type; a lookup failure
 * in any field initializer makes construction of this adapter fail.
 */
class AssignSiteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssignSiteResponse>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order; inserting or reordering a name here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "displayName", "firstName", "gender", "lastName", "logonName", "site", "userId", "imageURL",
        "sms", "rideSettings", "availableMatchingGroups", "follower", "following", "gamification", "b2cFree", "properties",
        "features", "isSmoker", "profileText", "allergies"
    )
    /**
     * One non-null String delegate serves displayName, firstName, gender, lastName, logonName and
     * userId; a JSON null for any of them is turned into an exception by fromJson rather than by
     * this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")
    private val siteRemoteAdapter: JsonAdapter<SiteRemote> = moshi.adapter(SiteRemote::class.java, emptySet(), "site")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageURL")
    private val nullableSMSRemoteAdapter: JsonAdapter<SMSRemote?> = moshi.adapter(SMSRemote::class.java, emptySet(), "sms")
    private val rideSettingsRemoteResponseAdapter: JsonAdapter<RideSettingsRemoteResponse> = moshi.adapter(RideSettingsRemoteResponse::class.java, emptySet(), "rideSettings")
    /**
     * MutableMap::class.java and Map::class.java are the same Java interface, so this and the
     * nullable map adapter ask Moshi for the same type and differ only in how fromJson treats
     * null.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "availableMatchingGroups"
    )
    private val nullableCommunityRemoteAdapter: JsonAdapter<CommunityRemote?> = moshi.adapter(CommunityRemote::class.java, emptySet(), "follower")
    private val gamificationRemoteAdapter: JsonAdapter<GamificationRemote> = moshi.adapter(GamificationRemote::class.java, emptySet(), "gamification")
    /**
     * Uses the primitive boolean type, matching the primitive slot for b2cFree in the reflective
     * constructor lookup below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "b2cFree")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "properties"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "features"
    )
    /**
     * Uses the boxed Boolean type so that isSmoker can carry null, matching the boxed slot in the
     * constructor lookup.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSmoker")

    @Volatile
    private var constructorRef: Constructor<AssignSiteResponse>? = null

    /**
     * Fixed label that names the target type; capacity 40 is only a buffer size hint.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AssignSiteResponse").append(')')
    }

    /**
     * Reads one JSON object in a single pass. A key seen twice keeps its last value, and unknown
     * keys are skipped. For a non-nullable field, an explicit null throws unexpectedNull as soon
     * as it is read, while an absent key throws missingProperty only after the whole object is
     * consumed.
     */
    override fun fromJson(reader: JsonReader): AssignSiteResponse? {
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
        var follower: CommunityRemote? = null
        var following: CommunityRemote? = null
        var gamification: GamificationRemote? = null
        var b2cFree: Boolean? = null
        var properties: Map<String, String>? = null
        var features: List<String>? = null
        var isSmoker: Boolean? = null
        var profileText: String? = null
        var allergies: String? = null

        // A cleared bit marks a defaulted parameter that was read from the JSON
        var mask0 = -1

        // Fails if the next token is not an object start, so a top-level null must be handled by a
        // nullSafe wrapper.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayName", "displayName", reader
                )
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName", "firstName", reader
                )
                2 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gender", "gender", reader
                )
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName", "lastName", reader
                )
                4 -> logonName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "logonName", "logonName", reader
                )
                5 -> site = siteRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "site", "site", reader
                )
                6 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId", "userId", reader
                )
                // imageURL is the only key that clears a mask bit, so it is the only parameter
                // treated as defaulted when its key is absent.
                7 -> {
                    imageURL = nullableStringAdapter.fromJson(reader)
                    // 0xffffff7f is -1 with bit 7 cleared, and bit 7 is imageURL's position (index
                    // 7) in the constructor's parameter list.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                // Nullable fields such as sms accept a JSON null and simply stay null when their
                // key is absent.
                8 -> sms = nullableSMSRemoteAdapter.fromJson(reader)
                9 -> rideSettings =
                    rideSettingsRemoteResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rideSettings", "rideSettings", reader
                    )
                10 -> availableMatchingGroups = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "availableMatchingGroups", "availableMatchingGroups", reader
                    )
                11 -> follower = nullableCommunityRemoteAdapter.fromJson(reader)
                12 -> following = nullableCommunityRemoteAdapter.fromJson(reader)
                13 -> gamification = gamificationRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gamification", "gamification", reader
                )
                14 -> b2cFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "b2cFree", "b2cFree", reader
                )
                // properties keeps null both for a JSON null and for an absent key, and it leaves
                // the mask unchanged.
                15 -> {
                    properties = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                16 -> features = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "features", "features", reader
                )
                17 -> isSmoker = nullableBooleanAdapter.fromJson(reader)
                18 -> profileText = nullableStringAdapter.fromJson(reader)
                19 -> allergies = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped so that the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run after the loop so the reader is positioned past the object before any
        // missingProperty exception is thrown.
        reader.endObject()

        // mask0 can only be -1 or 0xffffff7f. For example, with imageURL present, -1 and
        // 0xffffff7f gives 0xffffff7f, so the direct constructor is used; with imageURL absent,
        // mask0 stays -1 and the else branch runs.
        return if (mask0 == 0xffffff7f.toInt()) {
            // Every parameter comes from JSON here, including a possibly null imageURL that the
            // JSON gave explicitly.
            AssignSiteResponse(
                displayName = displayName ?: throw Util.missingProperty(
                    "displayName", "displayName", reader
                ),
                firstName = firstName ?: throw Util.missingProperty(
                    "firstName", "firstName", reader
                ),
                gender = gender ?: throw Util.missingProperty(
                    "gender", "gender", reader
                ),
                lastName = lastName ?: throw Util.missingProperty(
                    "lastName", "lastName", reader
                ),
                logonName = logonName ?: throw Util.missingProperty(
                    "logonName", "logonName", reader
                ),
                site = site ?: throw Util.missingProperty(
                    "site", "site", reader
                ),
                userId = userId ?: throw Util.missingProperty(
                    "userId", "userId", reader
                ),
                imageURL = imageURL,
                sms = sms,
                rideSettings = rideSettings ?: throw Util.missingProperty(
                    "rideSettings", "rideSettings", reader
                ),
                availableMatchingGroups = availableMatchingGroups ?: throw Util.missingProperty(
                    "availableMatchingGroups", "availableMatchingGroups", reader
                ),
                follower = follower,
                following = following,
                gamification = gamification ?: throw Util.missingProperty(
                    "gamification", "gamification", reader
                ),
                b2cFree = b2cFree ?: throw Util.missingProperty(
                    "b2cFree", "b2cFree", reader
                ),
                properties = properties,
                features = features ?: throw Util.missingProperty(
                    "features", "features", reader
                ),
                isSmoker = isSmoker,
                profileText = profileText,
                allergies = allergies,
            )
        } else {
            // Kotlin's defaults constructor takes all declared parameters in order, then an Int
            // bitmask and a DefaultConstructorMarker. Every type here must match the class
            // exactly, primitive versus boxed included, or the lookup throws
            // NoSuchMethodException.
            val localConstructor: Constructor<AssignSiteResponse> =
                this.constructorRef ?: AssignSiteResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    SiteRemote::class.java,
                    String::class.java,
                    String::class.java,
                    SMSRemote::class.java,
                    RideSettingsRemoteResponse::class.java,
                    MutableMap::class.java,
                    CommunityRemote::class.java,
                    CommunityRemote::class.java,
                    GamificationRemote::class.java,
                    Boolean::class.javaPrimitiveType,
                    MutableMap::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A set mask bit tells the defaults constructor to use the declared default for that
            // parameter, so an absent imageURL gets the class default instead of null; the final
            // null fills the marker slot.
            localConstructor.newInstance(
                displayName ?: throw Util.missingProperty(
                    "displayName", "displayName", reader
                ),
                firstName ?: throw Util.missingProperty(
                    "firstName", "firstName", reader
                ),
                gender ?: throw Util.missingProperty(
                    "gender", "gender", reader
                ),
                lastName ?: throw Util.missingProperty(
                    "lastName", "lastName", reader
                ),
                logonName ?: throw Util.missingProperty(
                    "logonName", "logonName", reader
                ),
                site ?: throw Util.missingProperty(
                    "site", "site", reader
                ),
                userId ?: throw Util.missingProperty(
                    "userId", "userId", reader
                ),
                imageURL,
                sms,
                rideSettings ?: throw Util.missingProperty(
                    "rideSettings", "rideSettings", reader
                ),
                availableMatchingGroups ?: throw Util.missingProperty(
                    "availableMatchingGroups", "availableMatchingGroups", reader
                ),
                follower,
                following,
                gamification ?: throw Util.missingProperty(
                    "gamification", "gamification", reader
                ),
                b2cFree ?: throw Util.missingProperty(
                    "b2cFree", "b2cFree", reader
                ),
                properties,
                features ?: throw Util.missingProperty(
                    "features", "features", reader
                ),
                isSmoker,
                profileText,
                allergies,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all twenty keys in the same order as options. A null value_ is rejected outright
     * rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AssignSiteResponse?) {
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

        // Nullable fields still get their key written; whether a null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value_.imageURL)

        writer.name("sms")
        nullableSMSRemoteAdapter.toJson(writer, value_.sms)

        writer.name("rideSettings")
        rideSettingsRemoteResponseAdapter.toJson(writer, value_.rideSettings)

        writer.name("availableMatchingGroups")
        mapOfStringStringAdapter.toJson(writer, value_.availableMatchingGroups)

        writer.name("follower")
        nullableCommunityRemoteAdapter.toJson(writer, value_.follower)

        writer.name("following")
        nullableCommunityRemoteAdapter.toJson(writer, value_.following)

        writer.name("gamification")
        gamificationRemoteAdapter.toJson(writer, value_.gamification)

        writer.name("b2cFree")
        booleanAdapter.toJson(writer, value_.b2cFree)

        writer.name("properties")
        nullableMapOfStringStringAdapter.toJson(writer, value_.properties)

        writer.name("features")
        listOfStringAdapter.toJson(writer, value_.features)

        writer.name("isSmoker")
        nullableBooleanAdapter.toJson(writer, value_.isSmoker)

        writer.name("profileText")
        nullableStringAdapter.toJson(writer, value_.profileText)

        writer.name("allergies")
        nullableStringAdapter.toJson(writer, value_.allergies)

        // Closes the object opened by beginObject; the writer requires the begin and end calls to
        // be balanced.
        writer.endObject()
    }
}
