/*
 * Maps domain level data into LevelUI: toLevelUI copies the numbers and turns both driver titles
 * into UI titles through toDriverLevelTitleUI.
 */
package com.elviren.profile.model

import com.elviren.basedomain.model.DriverLevelTitle
import com.elviren.basedomain.model.Level

fun DriverLevelTitle.toDriverLevelTitleUI(): DriverLevelTitleUI {
    return when (this) {
        DriverLevelTitle.Beginner -> DriverLevelTitleUI.Beginner
        DriverLevelTitle.Occasional -> DriverLevelTitleUI.Occasional
        DriverLevelTitle.Daily -> DriverLevelTitleUI.Daily
        DriverLevelTitle.Pro -> DriverLevelTitleUI.Pro
    }

}

/**
 * Level and challenge counts are copied as they are, with no clamping or reordering.
 */
fun Level.toLevelUI(): LevelUI {
    return LevelUI(
        level = level,
        currentDriverLevelUI = currentDriverTitle.toDriverLevelTitleUI(),
        nextDriverLevelTitleUI = nextDriverLevelTitle.toDriverLevelTitleUI(),
        completedChallenges = completedChallenges,
        totalChallenges = totalChallenges
    )

}
