package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Site

/**
 * A null SiteRemote maps to a Site with empty text and shy false.
 */
fun SiteRemote?.toDomainModel(): Site = if (this == null) {
    Site(
            organisationId = "",
            siteId = "",
            siteShortName = "",
            siteFullName = "",
            siteAddress = "",
            shy = false,
    )
} else {
    // shy must be non-null here, or this throws.
    Site(
            organisationId = companyId.toString(),
            siteId = siteId.toString(),
            siteShortName = name ?: "",
            siteFullName = companyName ?: "",
            siteAddress = address ?: "",
            shy = shy!!,
    )
}
