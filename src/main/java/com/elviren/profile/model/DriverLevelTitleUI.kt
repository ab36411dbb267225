/*
 * Each of the four commuter levels is a fixed object carrying the string resource ID that the UI
 * shows as its title.
 */
package com.elviren.profile.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import com.elviren.base_ui.R

@Stable
sealed class DriverLevelTitleUI (@StringRes val title: Int) {
    data object Beginner : DriverLevelTitleUI(R.string.beginner_commuter)
    data object Occasional : DriverLevelTitleUI(R.string.occasional_commuter)
    data object Daily : DriverLevelTitleUI(R.string.daily_commuter)
    data object Pro : DriverLevelTitleUI(R.string.pro_commuter)
}
