/*
 * Room entity for a company, keyed by its own string id rather than a generated one.
 */
package com.elviren.basedata.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CompanyEntity(

    val logo: String,

    @PrimaryKey
    val id: String,

    val name: String
)
