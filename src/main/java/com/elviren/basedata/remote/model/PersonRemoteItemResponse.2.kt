package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person

/**
 * Absent optional fields become empty strings or false, except b2cFree, which defaults to true. A
 * missing gender becomes NoInput. A missing site leaves both company fields empty.
 */
fun PersonRemoteItemResponse.toPerson(): Person {
    return Person(
        userId = this.userId,
        name = Name(
            firstName = this.firstName,
            lastName = this.lastName,
            nickName = this.displayName ?: ""
        ),

        companyName = this.site?.companyName ?: "",
        companyId = this.site?.companyId?.toString() ?: "",
        imageUrl = this.imageURL ?: "",
        gender = this.gender?.toGender() ?: Gender.NoInput,
        phone = this.sms?.detail ?: "",
        freeB2cApp = this.b2cFree ?: true,
        smoker = this.isSmoker ?: false,
        profilePublicText = this.profileText ?: "",
        allergies = this.allergies ?: "",
        isPhoneNumberVerified = this.sms?.verified ?: false
    )
}

/**
 * userId comes from the caller rather than from this Person. The phone goes out as an sms object
 * built from telephoneNumber and usageTypes.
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
        nickName = this.name.nickName,
        firstName = this.name.firstName,
        gender = this.gender.toGenderString(),
        lastName = this.name.lastName,
        imageData = base64Image,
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
 * Matching is exact and case-sensitive. Null and any other value, including "unspecified" written
 * by toGenderString, read back as NoInput.
 */
fun String?.toGender(): Gender {
    return when (this) {
        "diverse" -> Gender.Diverse
        "male" -> Gender.Male
        "female" -> Gender.Female
        else -> Gender.NoInput
    }
}
