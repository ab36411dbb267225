/*
 * Holds in memory the profile picture and addresses entered during first steps, until clear resets
 * all three.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedomain.model.SavedLocation

class FirstStepsDao {
    var temporaryProfilePicture: String? = null
    var temporaryWorkAddress: SavedLocation.Work? = null
    var temporaryHomeAddress: SavedLocation.Home? = null

    fun clear() {
        temporaryProfilePicture = null
        temporaryWorkAddress = null
        temporaryHomeAddress = null
    }
}
