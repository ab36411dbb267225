package com.elviren.basedomain.usecase.siteassignment

import com.elviren.basedomain.model.SuggestedSite

/** What the site assignment screen has to do for the user's company. */
sealed class SiteAssignmentResult {
    /** The company has several sites: the user picks one of [companyAndSites]. */
    data class ActionRequired(val companyAndSites: CompanyAndSites) : SiteAssignmentResult()

    /** The company has only one site, and the user was assigned to it. */
    data object AutomaticallyAssigned : SiteAssignmentResult()

    /** No site was suggested for the user, so there is nothing to choose. */
    data object NoSitesAvailable : SiteAssignmentResult()
}

/** The user's company, by name and picture, with the sites the user may choose from. */
data class CompanyAndSites(
    val companyName: String,
    val companyPicture: String,
    val sites: List<SuggestedSite>,
)
