/*
 * Holds an in-progress profile edit in memory: a Person draft that each field setter replaces with
 * a modified copy, plus a separately stored Site. The draft must be supplied through
 * setTemporaryUserSettings before calling the name, gender or picture setters, which otherwise
 * throw UninitializedUserProfileSettingsException. reset clears only the Person draft, so
 * temporarySite keeps its last value.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Site

class UserProfileEditingDao {

    var temporarySite: Site? = null
        private set

    var temporaryUserSettings: Person? = null
        private set

    fun setTemporaryUserSettings(temporaryUserSettings: Person) {
        this.temporaryUserSettings = temporaryUserSettings
    }

    fun setFirstName(firstName: String) {
        val initUserProfile = getSettingsOrThrowException()
        // Copies both Person and its nested name, so only firstName changes and the other name
        // parts and fields carry over from the current draft.
        temporaryUserSettings = initUserProfile.copy(
            name = initUserProfile.name.copy(firstName = firstName)
        )
    }

    fun setLastName(lastName: String) {
        val initUserProfile = getSettingsOrThrowException()
        temporaryUserSettings = initUserProfile.copy(
            name = initUserProfile.name.copy(lastName = lastName)
        )
    }

    fun setNickName(nickName: String) {
        val initUserProfile = getSettingsOrThrowException()
        temporaryUserSettings = initUserProfile.copy(
            name = initUserProfile.name.copy(nickName = nickName)
        )
    }

    fun setGender(gender: Gender) {
        val initUserProfile = getSettingsOrThrowException()
        temporaryUserSettings = initUserProfile.copy(gender = gender)
    }

    /**
     * Unlike the Person setters, this needs no prior draft and never throws.
     */
    fun setCompanySiteLocation(site: Site) {
        temporarySite = site
    }

    fun setProfilePictureUrl(pictureUrl: String) {
        val initUserProfile = getSettingsOrThrowException()
        temporaryUserSettings = initUserProfile.copy(profilePictureUrl = pictureUrl)
    }

    fun reset() {
        temporaryUserSettings = null
    }

    private fun getSettingsOrThrowException(): Person {
        return temporaryUserSettings ?: throw UninitializedUserProfileSettingsException()
    }

    class UninitializedUserProfileSettingsException :
        Exception("Uninitialized user profile settings")
}
