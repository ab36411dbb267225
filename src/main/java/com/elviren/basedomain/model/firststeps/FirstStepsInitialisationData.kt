/*
 * Groups the values for a first-steps setup into one data class of seven read-only properties;
 * only work and profilePicture may be null.
 */
package com.elviren.basedomain.model.firststeps

import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Picture
import com.elviren.basedomain.model.settings.CarpoolLevel

data class FirstStepsInitialisationData(
    val home: SavedLocation.Home,
    val work: SavedLocation.Work?,
    val profilePicture: Picture?,
    val name: Name,
    val carpoolLevel: CarpoolLevel,
    val maxDetour: Int,
    val lightSequence: Boolean
)
