package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.ForeignCompany

/**
 * Uses logo2URL for the icon; logoURL and companyId are not used.
 */
fun CompanyRemote.toForeignCompany() = ForeignCompany(
    name = name.orEmpty(),
    iconUrl = logo2URL.orEmpty()
)
