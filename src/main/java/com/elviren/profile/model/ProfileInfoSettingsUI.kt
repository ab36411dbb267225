/*
 * Builds the profile settings shown for editing from a UserProfileForEditing, gathering name,
 * phone status, site, gender, picture, distance unit and several flags. Equality is narrowed to
 * the values the user can change. As a result, two instances that differ only in userId,
 * isNumberVerified, isFreeUser or isSiteEditingAvailable compare equal.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.usecase.profile.UserProfileForEditing

data class ProfileInfoSettingsUI(
    val userId: String,
    val name: NameUI,
    val telephoneNumber: String,
    val isNumberVerified: Boolean,
    val site: SiteUI,
    val gender: GenderUI,
    val profilePictureURL: String,
    val distanceUnit: DistanceUnit,
    val isFreeUser: Boolean,
    val isSiteEditingAvailable:Boolean
){
    // Only the user-editable fields take part in equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProfileInfoSettingsUI) {
            return false
        }
        // Names are compared field by field rather than through NameUI equality, and for the site
        // only location and id count.
        return name.firstName == other.name.firstName
                && name.lastName == other.name.lastName
                && name.nickName == other.name.nickName
                && telephoneNumber == other.telephoneNumber
                && site.location == other.site.location
                && site.id == other.site.id
                && gender == other.gender
                && profilePictureURL == other.profilePictureURL
                && distanceUnit == other.distanceUnit
    }

    override fun hashCode(): Int {
        // Folds the fields in with the usual multiply-by-31 scheme, hashing name and site as whole
        // objects.
        var result = name.hashCode()
        result = 31 * result + telephoneNumber.hashCode()
        result = 31 * result + site.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + profilePictureURL.hashCode()
        result = 31 * result + distanceUnit.hashCode()
        return result
    }
}

/**
 * Most values come from personWithDistanceUnit.person, the distance unit sits beside that person,
 * and both phone number and verification come from telephoneNumberStatus.
 */
fun UserProfileForEditing.fromDomainModel() = ProfileInfoSettingsUI(
    userId = personWithDistanceUnit.person.id,
    name = personWithDistanceUnit.person.name.toNameUI(),
    telephoneNumber = telephoneNumberStatus.number,
    isNumberVerified = telephoneNumberStatus.isVerified,
    site = site.fromDomainModel(),
    gender = personWithDistanceUnit.person.gender.fromDomainModel(),
    profilePictureURL = personWithDistanceUnit.person.profilePictureUrl,
    distanceUnit = personWithDistanceUnit.distanceUnit,
    isFreeUser = personWithDistanceUnit.person.isFreeUser,
    isSiteEditingAvailable = isSiteEditingAvailable
)
