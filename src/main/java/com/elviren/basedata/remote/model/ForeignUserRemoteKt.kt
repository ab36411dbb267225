package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person

/**
 * Null fields become empty strings or false, so a missing userId gives an empty id. isAdacUser
 * needs an exact, case-sensitive companyName match.
 */
fun ForeignUserRemote.toPerson(): Person = Person(
    id = userId ?: "",
    name = Name(firstName, lastName),
    company = companyName ?: "",
    companyId = site?.companyId?.toString() ?: "",
    imagePath = imageURL ?: "",
    gender = gender.toGender(),
    phoneNumber = phoneNumber ?: "",
    isAdacUser = companyName == "ADAC Pendlernetz",
    isSmoker = isSmoker ?: false,
    isPhoneNumberVerified = phoneNumberVerified ?: false,
    ownText = profileText ?: "",
    allergies = allergies ?: ""
)
