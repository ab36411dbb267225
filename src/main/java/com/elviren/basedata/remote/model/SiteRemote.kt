/*
 * Holds site fields as decoded from JSON, all nullable, and maps them to the domain Site.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Site
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteRemote(
        val siteId: Int?,
        val companyId: Int?,
        val companyName: String?,
        val address: String?,
        val name: String?,
        val shy: Boolean? = null
)

/**
 * A null receiver gives a Site made of empty strings. Otherwise a null name, companyName or
 * address becomes empty, but a null siteId or companyId becomes the text "null" through toString.
 */
fun SiteRemote?.toDomainModel(): Site = if (this == null) {
    Site(
            companyId = "",
            siteId = "",
            siteName = "",
            companyName = "",
            location = "",
            isShy = false,
    )
} else {
    // A missing shy is treated as false.
    Site(
            companyId = companyId.toString(),
            siteId = siteId.toString(),
            siteName = name ?: "",
            companyName = companyName ?: "",
            location = address ?: "",
            isShy = shy ?: false,
    )
}
