/*
 * Display form of a person's name, built from the domain Name.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.core.Name

data class NameUI(val firstName: String, val lastName: String, val nickName: String) {
    /**
     * First and last name joined by one space, so an empty last name leaves a trailing space;
     * nickName is left out.
     */
    val fullName get() = "$firstName $lastName"
}

fun Name.toNameUI(): NameUI {
    return NameUI(
        firstName = firstName,
        lastName = lastName,
        nickName = nickName
    )
}
