/*
 * Holds a driver's level, current and next title, and challenge progress for display.
 */
package com.elviren.profile.model

data class LevelUI(
    val level: Int,
    val currentDriverLevelUI: DriverLevelTitleUI,
    val nextDriverLevelTitleUI: DriverLevelTitleUI,
    val completedChallenges: Int,
    val totalChallenges: Int
)
