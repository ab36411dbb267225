/*
 * Groups a list of CompanyEntity rows into one plain object that is not a Room entity.
 */
package com.elviren.basedata.local.entity

data class CompanyEntities(
    val companies: List<CompanyEntity>
)
