/*
 * Holds the data needed to edit a profile, with a flag saying whether the site may be changed.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.PersonWithDistanceUnit
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.model.core.Site

data class UserProfileForEditing(
    val site: Site,
    val personWithDistanceUnit: PersonWithDistanceUnit,
    val isSiteEditingAvailable: Boolean,
    val telephoneNumberStatus: TelephoneNumberStatus
)
