/*
 * Maps remote ride search user data to domain objects, filling absent strings with empty text and
 * absent flags with false.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.usecase.ridesearch.GamificationForeignPerson

fun RideSearchUserRemote.toPerson(): Person {
    return Person(
        id = userId.orEmpty(),
        name = Name(
            firstName = firstName,
            lastName = lastName,
        ),
        companyName = company.name.orEmpty(),
        companyId = "",
        profilePictureUrl = imageURL.orEmpty(),
        gender = Gender.NoInput,
        telephoneNumber = "",
        isFreeUser = company.name == "ADAC Pendlernetz",
        isSmoker = isSmoker ?: false,
        isVerified = phoneNumberVerified ?: false,
        profileText = profileText.orEmpty(),
        allergies = allergies.orEmpty()
    )
}

/**
 * sharedDistance stays null when absent; otherwise it is divided by 1000, so 25000 becomes 25.
 */
fun GamificationForeignUserRemote.toGamificationForeignPerson() =
    GamificationForeignPerson(
        experience = this.experience,
        savedCO2 = this.savedCO2,
        sharedDistance = sharedDistance?.div(1000)
    )
