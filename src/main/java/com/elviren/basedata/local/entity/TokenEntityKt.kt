/*
 * Maps tokens among the domain Token, the TokenResponse and the stored TokenEntity, copying all
 * four values field by field. Some names differ between types, for example expiresIn becomes
 * tokenExpiresIn.
 */
package com.elviren.basedata.local.entity

import com.elviren.authentication.model.TokenResponse
import com.elviren.basedomain.model.core.Token

fun Token.fromDomainModel() = TokenEntity(
    accessToken = this.accessToken,
    refreshToken = this.refreshToken,
    tokenExpiresIn = this.expiresIn,
    expiryDateInMillis = this.expiryDateInMillis
)

/**
 * The response's expiresInMillisTimestamp fills expiryDateInMillis.
 */
fun TokenResponse.toTokenEntity() = TokenEntity(
        accessToken = this.accessToken,
        refreshToken = this.refreshToken,
        tokenExpiresIn = this.expiresIn,
        expiryDateInMillis = this.expiresInMillisTimestamp
)

fun TokenEntity.toDomainModel() = Token(
    accessToken = this.accessToken,
    refreshToken = this.refreshToken,
    expiresIn = this.tokenExpiresIn,
    expiryDateInMillis = this.expiryDateInMillis
)
