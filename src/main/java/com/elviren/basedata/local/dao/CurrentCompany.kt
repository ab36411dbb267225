package com.elviren.basedata.local.dao

/**
 * The company whose branding the app currently shows.
 */
data class CurrentCompany(val companyId: String)
