/*
 * Holds stored access and refresh tokens with their expiry values, which Moshi serializes as JSON.
 */
package com.elviren.basedata.local.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenEntity(
    val accessToken: String,
    val refreshToken: String,
    val tokenExpiresIn: Int,
    val expiryDateInMillis: Long,
)
