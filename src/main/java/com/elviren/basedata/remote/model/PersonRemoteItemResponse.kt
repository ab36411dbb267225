/*
 * Maps the person JSON from the remote API to and from the domain Person. The response is parsed
 * into PersonRemoteItemResponse and flattened by toPerson, and nested site and sms data become
 * plain Person fields with defaults. toRemoteModel builds a PersonRemoteItemRequest from a Person
 * plus caller-supplied values. Gender travels as lowercase strings, converted each way by the two
 * gender helpers.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.squareup.moshi.JsonClass

/**
 * With Moshi's generated adapter, non-null properties without defaults, such as firstName, userId
 * and rideSettings, must be in the JSON or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class PersonRemoteItemResponse(
        val displayName: String?,
        val firstName: String,
        val gender: String?,
        val lastName: String,
        val site: SiteRemote?,
        val userId: String,
        val imageURL: String? = null,
        val sms: SMSRemote?,
        val rideSettings: RideSettingsRemoteResponse,
        val availableMatchingGroups: Map<String, String>,
        val matchingGroupChoices: List<MatchingGroupChoiceRemote>,
        val follower: CommunityRemote?,
        val following: CommunityRemote?,
        val timeLocale: String?,
        val unitOfLengthLocale: String?,
        val gamification: GamificationRemote?,
        val locale: String?,
        val b2cFree: Boolean?,
        val properties: Map<String, String>?,
        val features: List<String>?,
        val payment: PaymentRemoteResponse?,
        val isSmoker: Boolean?,
        val profileText: String?,
        val allergies: String?
)

/**
 * Absent optional values become empty strings. A missing b2cFree counts as a free user (true),
 * while a missing isSmoker or sms verification counts as false.
 */
fun PersonRemoteItemResponse.toPerson(): Person {
    return Person(
        id = this.userId,
        name = Name(
            firstName = this.firstName,
            lastName = this.lastName,
            nickName = this.displayName ?: ""
        ),

        companyName = this.site?.companyName ?: "",
        companyId = this.site?.companyId?.toString() ?: "",
        profilePictureUrl = this.imageURL ?: "",
        gender = this.gender?.toGender() ?: Gender.NoInput,
        telephoneNumber = this.sms?.detail ?: "",
        isFreeUser = this.b2cFree ?: true,
        isSmoker = this.isSmoker ?: false,
        profileText = this.profileText ?: "",
        allergies = this.allergies ?: "",
        isVerified = this.sms?.verified ?: false
    )
}

/**
 * profileText, isSmoker and allergies come from the parameters, not from this Person. The phone
 * number and usageTypes are packed together by encodeSMSObject.
 */
fun Person.toRemoteModel(
    userId: String,
    rideSettingsRequest: RideSettingsRemoteRequest,
    base64Image: String?,

    usageTypes: List<String>,
    profileText: String?,
    isSmoker: Boolean?,
    allergies: String?
): PersonRemoteItemRequest {
    return PersonRemoteItemRequest(
        displayName = this.name.nickName,
        firstName = this.name.firstName,
        gender = this.gender.toGenderString(),
        lastName = this.name.lastName,
        image = base64Image,
        userId = userId,

        sms = encodeSMSObject(this.telephoneNumber, usageTypes),
        rideSettings = rideSettingsRequest,
        profileText = profileText,
        isSmoker = isSmoker,
        allergies = allergies
    )
}

fun Gender.toGenderString(): String {
    return when (this) {
        Gender.NoInput -> "unspecified"
        Gender.Male -> "male"
        Gender.Female -> "female"
        Gender.Diverse -> "diverse"
    }
}

/**
 * Matching is exact and case-sensitive, so "Male", null or "unspecified" all give NoInput. Each
 * Gender therefore survives a toGenderString then toGender round trip.
 */
fun String?.toGender(): Gender {
    return when (this) {
        "diverse" -> Gender.Diverse
        "male" -> Gender.Male
        "female" -> Gender.Female
        else -> Gender.NoInput
    }
}
