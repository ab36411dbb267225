/*
 * Converts gender both ways between the profile layer and the domain, one case to one case.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.core.Gender

/**
 * The when has no else branch, so adding a GenderUI case won't compile until it is mapped here.
 */
fun GenderUI.toDomainModel(): Gender {
    return when (this) {
        GenderUI.Diverse -> Gender.Diverse
        GenderUI.Female -> Gender.Female
        GenderUI.Male -> Gender.Male
        GenderUI.NoInput -> Gender.NoInput
    }
}

fun Gender.fromDomainModel(): GenderUI {
  return  when (this) {
        Gender.Female -> GenderUI.Female
        Gender.Male -> GenderUI.Male
        Gender.Diverse -> GenderUI.Diverse
        Gender.NoInput -> GenderUI.NoInput
    }
}
