/*
 * Holds a role in its stored string form, with an id defaulting to 0.
 */
package com.elviren.basedata.local.entity

data class StandardRoleEntity(
    val id: Int = 0,
    val standardRole: String,
)
