package com.elviren.basedata.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0 so Room assigns a new key on insert.
 */
@Entity
data class DetourEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val detour: Int
)
