/*
 * Holds the selected site, the suggested sites a user can pick from, and the company name
 * together.
 */
package com.elviren.basedomain.usecase.profile

import com.elviren.basedomain.model.SuggestedSite
import com.elviren.basedomain.model.core.Site

data class SelectedSiteWithAvailableSites(
    val selectedSite: Site,
    val availableSites: List<SuggestedSite>,
    val companyName: String
)
