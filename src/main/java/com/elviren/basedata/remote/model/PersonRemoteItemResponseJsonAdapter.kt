/*
 * Converts between JSON objects and PersonRemoteItemResponse for Moshi, reading and writing 24
 * named properties. fromJson fills one local per property by matching each name against a fixed
 * option list, and rejects nulls for the six non-null properties. It then builds the object either
 * through the normal constructor or, when imageURL was absent, through a reflective constructor
 * that takes a bit mask of defaulted parameters. That constructor is looked up once and cached in
 * a volatile field shared by all calls. toJson writes the same 24 names in the same order using
 * the same per-type adapters.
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
 * Takes the Moshi instance only to look up the per-type adapters in the field initializers below;
 * it is a plain constructor parameter, so no reference to it is kept.
 */
internal class PersonRemoteItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonRemoteItemResponse>() {
    /**
     * selectName returns the index of a matched name in this list, or -1, and fromJson's when
     * branches are keyed by those indexes, so inserting, removing or reordering a name here shifts
     * every branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayName",
            "firstName",
            "gender",
            "lastName",
            "site",
            "userId",
            "imageURL",
            "sms",
            "rideSettings",
            "availableMatchingGroups",
            "matchingGroupChoices",
            "follower",
            "following",
            "timeLocale",
            "unitOfLengthLocale",
            "gamification",
            "locale",
            "b2cFree",
            "properties",
            "features",
            "payment",
            "isSmoker",
            "profileText",
            "allergies")

    /**
     * Shared in both directions by displayName, gender, imageURL, timeLocale, unitOfLengthLocale,
     * locale, profileText and allergies.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "displayName")

    /**
     * Looked up with the same String type as the nullable adapter; the non-null typing holds only
     * because fromJson turns a null result into an error for firstName, lastName and userId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableSiteRemoteAdapter: JsonAdapter<SiteRemote?> =
        moshi.adapter(SiteRemote::class.java,
            emptySet(), "site")

    private val nullableSMSRemoteAdapter: JsonAdapter<SMSRemote?> =
        moshi.adapter(SMSRemote::class.java, emptySet(), "sms")

    /**
     * Serves the required rideSettings property; fromJson turns any null this adapter returns into
     * an error.
     */
    private val rideSettingsRemoteResponseAdapter: JsonAdapter<RideSettingsRemoteResponse> =
        moshi.adapter(RideSettingsRemoteResponse::class.java,
            emptySet(), "rideSettings")

    /**
     * Same Map<String, String> type as nullableMapOfStringStringAdapter; this one serves
     * availableMatchingGroups, whose null is rejected, while the nullable one serves properties.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            String::class.java),
            emptySet(), "availableMatchingGroups")

    private val listOfMatchingGroupChoiceRemoteAdapter: JsonAdapter<List<MatchingGroupChoiceRemote>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MatchingGroupChoiceRemote::class.java),
            emptySet(), "matchingGroupChoices")

    /**
     * Serves both follower and following.
     */
    private val nullableCommunityRemoteAdapter: JsonAdapter<CommunityRemote?> =
        moshi.adapter(CommunityRemote::class.java,
            emptySet(), "follower")

    private val nullableGamificationRemoteAdapter: JsonAdapter<GamificationRemote?> =
        moshi.adapter(GamificationRemote::class.java,
            emptySet(), "gamification")

    /**
     * Uses the boxed Boolean class so a JSON null can come back as null; shared by b2cFree and
     * isSmoker.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "b2cFree")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java,
            String::class.java),
            emptySet(), "properties")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "features")

    private val nullablePaymentRemoteResponseAdapter: JsonAdapter<PaymentRemoteResponse?> =
        moshi.adapter(PaymentRemoteResponse::class.java,
            emptySet(), "payment")

    /**
     * Caches the defaults constructor after the first reflective lookup; volatile so a constructor
     * stored by one thread is seen by others, and two racing first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PersonRemoteItemResponse>? = null

    /**
     * Capacity 46 matches the result exactly: 21 characters for the prefix with its opening
     * parenthesis, 24 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("PersonRemoteItemResponse").append(')')
        }

    /**
     * Reads one JSON object; a property that appears twice keeps its last value, since each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): PersonRemoteItemResponse {
        var displayName: String? = null
        var firstName: String? = null
        var gender: String? = null
        var lastName: String? = null
        var site: SiteRemote? = null
        var userId: String? = null
        var imageURL: String? = null
        var sms: SMSRemote? = null
        var rideSettings: RideSettingsRemoteResponse? = null
        var availableMatchingGroups: Map<String, String>? = null
        var matchingGroupChoices: List<MatchingGroupChoiceRemote>? = null
        var follower: CommunityRemote? = null
        var following: CommunityRemote? = null
        var timeLocale: String? = null
        var unitOfLengthLocale: String? = null
        var gamification: GamificationRemote? = null
        var locale: String? = null
        var b2cFree: Boolean? = null
        var properties: Map<String, String>? = null
        var features: List<String>? = null
        var payment: PaymentRemoteResponse? = null
        var isSmoker: Boolean? = null
        var profileText: String? = null
        var allergies: String? = null
        // Starts with all 32 bits set, meaning every parameter is defaulted; only bit 6 (imageURL)
        // is ever cleared, so the mask ends as either -1 or -65.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next name against options and yields its index, or -1 when the name is
            // not in the list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown properties are dropped with their whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipValue()
                }
                // A JSON null here just leaves displayName null, as in every nullable branch
                // below.
                0 -> displayName = this.nullableStringAdapter.fromJson(reader)
                1 -> {
                    // A present but null firstName fails at once with the exception
                    // Util.unexpectedNull builds; an absent one is caught only after the loop by
                    // missingProperty.
                    firstName =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                            "firstName",
                            reader)
                }
                2 -> gender = this.nullableStringAdapter.fromJson(reader)
                3 -> {
                    lastName =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                            "lastName",
                            reader)
                }
                4 -> site = this.nullableSiteRemoteAdapter.fromJson(reader)
                5 -> {
                    userId =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId",
                            reader)
                }
                6 -> {
                    // An explicit JSON null still clears bit 6, so the object gets null rather
                    // than the constructor's default for imageURL.
                    imageURL = this.nullableStringAdapter.fromJson(reader)
                    // imageURL was present, so clear its default bit (bit 6).
                    mask0 = mask0 and -65
                }
                7 -> sms = this.nullableSMSRemoteAdapter.fromJson(reader)
                8 -> {
                    rideSettings =
                        this.rideSettingsRemoteResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideSettings",
                            "rideSettings",
                            reader)
                }
                // An empty JSON object passes and yields an empty map; only null or absence is
                // rejected.
                9 -> {
                    availableMatchingGroups =
                        this.mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableMatchingGroups",
                            "availableMatchingGroups",
                            reader)
                }
                // An empty JSON array passes and yields an empty list; only null or absence is
                // rejected.
                10 -> {
                    matchingGroupChoices =
                        this.listOfMatchingGroupChoiceRemoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchingGroupChoices",
                            "matchingGroupChoices",
                            reader)
                }
                11 -> follower = this.nullableCommunityRemoteAdapter.fromJson(reader)
                12 -> following = this.nullableCommunityRemoteAdapter.fromJson(reader)
                13 -> timeLocale = this.nullableStringAdapter.fromJson(reader)
                14 -> unitOfLengthLocale = this.nullableStringAdapter.fromJson(reader)
                15 -> gamification = this.nullableGamificationRemoteAdapter.fromJson(reader)
                16 -> locale = this.nullableStringAdapter.fromJson(reader)
                17 -> b2cFree = this.nullableBooleanAdapter.fromJson(reader)
                18 -> properties = this.nullableMapOfStringStringAdapter.fromJson(reader)
                19 -> features = this.nullableListOfStringAdapter.fromJson(reader)
                20 -> payment = this.nullablePaymentRemoteResponseAdapter.fromJson(reader)
                21 -> isSmoker = this.nullableBooleanAdapter.fromJson(reader)
                22 -> profileText = this.nullableStringAdapter.fromJson(reader)
                23 -> allergies = this.nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader stands after this object when fromJson returns.
        reader.endObject()
        // 0xFFFFFFBF equals -65, all bits but bit 6, so this branch runs only when imageURL was
        // present; when it was absent mask0 stays -1 and the reflective path below supplies its
        // default.
        if (mask0 == 0xFFFFFFBF.toInt()) {
            // Every parameter with a default value was set, so the constructor can be
            // called directly.
            if (firstName == null) {
                // Checks run in this order, so when several required properties are missing only
                // the first missing one in this order is reported.
                throw Util.missingProperty("firstName", "firstName", reader)
            }
            if (lastName == null) {
                throw Util.missingProperty("lastName", "lastName", reader)
            }
            if (userId == null) {
                throw Util.missingProperty("userId", "userId", reader)
            }
            if (rideSettings == null) {
                throw Util.missingProperty("rideSettings", "rideSettings", reader)
            }
            if (availableMatchingGroups == null) {
                throw Util.missingProperty("availableMatchingGroups",
                    "availableMatchingGroups",
                    reader)
            }
            if (matchingGroupChoices == null) {
                throw Util.missingProperty("matchingGroupChoices", "matchingGroupChoices", reader)
            }
            // Named arguments keep this call tied to parameter names, and the checks above
            // smart-cast the six required values to non-null.
            return PersonRemoteItemResponse(
                displayName = displayName,
                firstName = firstName,
                gender = gender,
                lastName = lastName,
                site = site,
                userId = userId,
                imageURL = imageURL,
                sms = sms,
                rideSettings = rideSettings,
                availableMatchingGroups = availableMatchingGroups,
                matchingGroupChoices = matchingGroupChoices,
                follower = follower,
                following = following,
                timeLocale = timeLocale,
                unitOfLengthLocale = unitOfLengthLocale,
                gamification = gamification,
                locale = locale,
                b2cFree = b2cFree,
                properties = properties,
                features = features,
                payment = payment,
                isSmoker = isSmoker,
                profileText = profileText,
                allergies = allergies
            )
        }

        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<PersonRemoteItemResponse> =
            this.constructorRef ?: PersonRemoteItemResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                SiteRemote::class.java,
                String::class.java,
                String::class.java,
                SMSRemote::class.java,
                RideSettingsRemoteResponse::class.java,
                Map::class.java,
                List::class.java,
                CommunityRemote::class.java,
                CommunityRemote::class.java,
                String::class.java,
                String::class.java,
                GamificationRemote::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Map::class.java,
                List::class.java,
                PaymentRemoteResponse::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The lookup above matches the defaults constructor by the 24 property types, a primitive
        // int mask and the marker class, with Boolean as the boxed class and Map and List as raw
        // classes; these checks repeat the direct branch's because missing required properties
        // also lead here.
        if (firstName == null) throw Util.missingProperty("firstName", "firstName", reader)
        if (lastName == null) throw Util.missingProperty("lastName", "lastName", reader)
        if (userId == null) throw Util.missingProperty("userId", "userId", reader)
        if (rideSettings == null) throw Util.missingProperty("rideSettings", "rideSettings", reader)
        if (availableMatchingGroups == null) throw Util.missingProperty("availableMatchingGroups",
            "availableMatchingGroups",
            reader)
        if (matchingGroupChoices == null) throw Util.missingProperty("matchingGroupChoices",
            "matchingGroupChoices",
            reader)
        // Arguments follow the lookup's parameter order exactly: the 24 values, then mask0, whose
        // set bit 6 makes the constructor use imageURL's default instead of the null passed for
        // it, then null for the marker slot.
        return localConstructor.newInstance(
            displayName,
            firstName,
            gender,
            lastName,
            site,
            userId,
            imageURL,
            sms,
            rideSettings,
            availableMatchingGroups,
            matchingGroupChoices,
            follower,
            following,
            timeLocale,
            unitOfLengthLocale,
            gamification,
            locale,
            b2cFree,
            properties,
            features,
            payment,
            isSmoker,
            profileText,
            allergies,
            mask0,
            null
        )
    }

    /**
     * Writes all 24 properties in the options order; the nullable adapters are handed nulls
     * directly, so whether null values appear in the output depends on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value: PersonRemoteItemResponse?) {
        // Rejects a null root value instead of writing JSON null; the message points callers to
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("firstName")
        // firstName, lastName, userId, rideSettings, availableMatchingGroups and
        // matchingGroupChoices go through the non-null adapters, matching what fromJson requires.
        stringAdapter.toJson(writer, value.firstName)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("site")
        nullableSiteRemoteAdapter.toJson(writer, value.site)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("imageURL")
        nullableStringAdapter.toJson(writer, value.imageURL)
        writer.name("sms")
        nullableSMSRemoteAdapter.toJson(writer, value.sms)
        writer.name("rideSettings")
        rideSettingsRemoteResponseAdapter.toJson(writer, value.rideSettings)
        writer.name("availableMatchingGroups")
        mapOfStringStringAdapter.toJson(writer, value.availableMatchingGroups)
        writer.name("matchingGroupChoices")
        listOfMatchingGroupChoiceRemoteAdapter.toJson(writer, value.matchingGroupChoices)
        writer.name("follower")
        nullableCommunityRemoteAdapter.toJson(writer, value.follower)
        writer.name("following")
        nullableCommunityRemoteAdapter.toJson(writer, value.following)
        writer.name("timeLocale")
        nullableStringAdapter.toJson(writer, value.timeLocale)
        writer.name("unitOfLengthLocale")
        nullableStringAdapter.toJson(writer, value.unitOfLengthLocale)
        writer.name("gamification")
        nullableGamificationRemoteAdapter.toJson(writer, value.gamification)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.name("b2cFree")
        nullableBooleanAdapter.toJson(writer, value.b2cFree)
        writer.name("properties")
        nullableMapOfStringStringAdapter.toJson(writer, value.properties)
        writer.name("features")
        nullableListOfStringAdapter.toJson(writer, value.features)
        writer.name("payment")
        nullablePaymentRemoteResponseAdapter.toJson(writer, value.payment)
        writer.name("isSmoker")
        nullableBooleanAdapter.toJson(writer, value.isSmoker)
        writer.name("profileText")
        nullableStringAdapter.toJson(writer, value.profileText)
        writer.name("allergies")
        nullableStringAdapter.toJson(writer, value.allergies)
        writer.endObject()
    }
}
