/*
 * Builds the app user model from an SDK login result and the username that was passed in.
 */
package com.elviren.authentication.model

import com.elviren.logging.AppLogger
import de.talvario.sdk.android.entities.LoginCredentialsResponseEntity
import java.util.UUID

data class UserResponse(
    val id: UUID,
    val email: String,
    val tokenResponse: TokenResponse
)

internal fun LoginCredentialsResponseEntity.toAuthModel(username: String): UserResponse {
    AppLogger.d("Current user id:\n ${data.sub}")

    return UserResponse(
        id = UUID.fromString(data.sub),
        email = username,
        tokenResponse = data.toAuthModel()
    )
}
