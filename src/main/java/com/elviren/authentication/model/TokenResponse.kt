/*
 * Converts an SDK access token into an app token model that also holds an absolute expiry time.
 */
package com.elviren.authentication.model

import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity
import java.util.concurrent.TimeUnit

data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int,
    val expiresInMillisTimestamp: Long
)

internal fun AccessTokenEntity.toAuthModel(): TokenResponse {
    /**
     * expires_in is in seconds and is added as milliseconds to the current time, so 3600 gives now
     * plus 3,600,000 ms.
     */
    val expiresInMillisTimestamp =
        System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expires_in.toLong())

    return TokenResponse(
        accessToken = access_token,
        refreshToken = refresh_token,
        expiresIn = expires_in,
        expiresInMillisTimestamp = expiresInMillisTimestamp
    )
}
