/*
 * Remote company record in which every field may be absent.
 */
package com.elviren.basedata.remote.model

data class CompanyRemote(
    val companyId: String?,
    val logo2URL: String?,
    val logoURL: String?,
    val name: String?,
)
