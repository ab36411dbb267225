/*
 * Holds a text resource id together with the matching-group companies shown for travel-with.
 */
package com.elviren.settings.ui.start.ridesettings.general

import androidx.annotation.StringRes
import com.elviren.basedomain.model.MatchingGroupCompany

data class TravelWithInformation(
    @StringRes val text: Int,
    val companies: List<MatchingGroupCompany>,
)
