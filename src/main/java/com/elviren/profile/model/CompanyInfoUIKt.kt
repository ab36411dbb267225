package com.elviren.profile.model

import com.elviren.basedomain.model.SuggestedSite
import com.elviren.basedomain.model.core.Site

/**
 * Transforms [Site] domain model to [SiteUI] UI model.
 */
fun Site.fromDomainModel(): SiteUI {
    return SiteUI(
        companyId = this.companyId,
        id = this.siteId,
        siteName = this.siteName,
        companyName = this.companyName,
        location = this.location,
        isShy = this.isShy,
    )
}

/**
 * Transforms [SuggestedSite] domain model to [SiteUI] UI model.
 */
fun SuggestedSite.fromDomainModel(): SiteUI {
    // A suggested site has no location or shy flag, so these are filled with an empty string and
    // false.
    return SiteUI(
        companyId = this.companyId,
        id = this.siteId,
        siteName = this.siteName,
        companyName = this.companyName,
        location = "",
        isShy = false,
    )
}
