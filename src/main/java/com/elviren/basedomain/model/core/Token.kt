/*
 * Holds two token strings and two expiry numbers; being a data class, it compares by value and
 * supports copy.
 */
package com.elviren.basedomain.model.core

data class Token(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int,
    val expiryDateInMillis: Long,
)
