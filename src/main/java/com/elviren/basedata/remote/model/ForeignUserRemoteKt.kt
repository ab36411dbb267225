/*
 * Maps a remote user onto the domain Person, turning each missing text into an empty string and
 * each missing flag into false.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person

/**
 * isFreeUser is true only when companyName equals one fixed name, so a null companyName gives
 * false even though the stored companyName becomes empty.
 */
fun ForeignUserRemote.toPerson(): Person = Person(
    id = userId ?: "",
    name = Name(firstName, lastName),
    companyName = companyName ?: "",
    companyId = site?.companyId?.toString() ?: "",
    profilePictureUrl = imageURL ?: "",
    gender = gender.toGender(),
    telephoneNumber = phoneNumber ?: "",
    isFreeUser = companyName == "ADAC Pendlernetz",
    isSmoker = isSmoker ?: false,
    isVerified = phoneNumberVerified ?: false,
    profileText = profileText ?: "",
    allergies = allergies ?: ""
)
