/*
 * Holds a user id, an email and a token entity as one record that Moshi can serialize.
 */
package com.elviren.basedata.local.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthEntity(
    val userId: String,
    val email: String,
    val tokenEntity: TokenEntity
)
