/*
 * Room entity storing a distance unit as the text key KM or MI, both defined in its companion.
 */
package com.elviren.basedata.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DistanceUnitEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val distanceUnit: String,
) {

    companion object {
        const val KM = "KM"
        const val MI = "MI"
    }
}
