/*
 * Room entity storing one integer value, where the default id 0 lets Room generate the key.
 */
package com.elviren.basedata.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CarpoolingEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val value: Int
)
