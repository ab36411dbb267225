/*
 * Holds the site-assignment request payload, where externalId is optional, and maps an
 * AssignSiteResponse into the domain Person.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssignSiteRemote(
    val siteToken: String,
    val externalId: String? = null,
)

/**
 * Missing text fields become empty strings, a null companyId becomes an empty string, and an
 * absent sms gives an empty detail and an unverified flag.
 */
fun AssignSiteResponse.toPerson(): Person {
    return Person(
        userId,
        Name(
            this.firstName,
            this.lastName,
            this.displayName
        ),
        this.site.companyName.orEmpty(),
        this.site.companyId?.toString().orEmpty(),
        this.imageURL.orEmpty(),
        this.gender.toGender(),
        this.sms?.detail.orEmpty(),
        this.b2cFree,
        this.isSmoker,
        this.sms?.verified ?: false,
        this.profileText.orEmpty(),
        this.allergies.orEmpty()
    )
}
