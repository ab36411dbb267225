/*
 * Couples a company with the site the user currently has selected.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Site

data class CompanyAndSelectedUserSite(
    val company: Company,
    val selectedSite: Site,
)
