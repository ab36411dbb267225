/*
 * Maps a remote suggested site to the domain SuggestedSite, turning a null company id, company
 * name or logo URL into an empty string.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.SuggestedSite

fun SuggestedSiteRemote.toDomainModel(): SuggestedSite {
    return SuggestedSite(
        companyId = company.companyId.orEmpty(),
        siteId = siteId,
        siteName = name,
        companyName = company.name.orEmpty(),
        companyPicture = company.logo2URL.orEmpty(),
        address = address
    )
}
