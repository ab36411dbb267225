/*
 * Uses logo2URL instead of logoURL and turns nulls into empty strings.
 */
package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.ForeignCompany

fun CompanyRemote.toForeignCompany() = ForeignCompany(
    companyName = name.orEmpty(),
    companyImage = logo2URL.orEmpty()
)
