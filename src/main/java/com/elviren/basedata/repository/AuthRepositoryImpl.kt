package com.elviren.basedata.repository

import com.elviren.authentication.model.RegisterResponse
import com.elviren.authentication.model.TokenResponse
import com.elviren.authentication.model.UserResponse
import com.elviren.authentication.model.UserSettingsResponse
import com.elviren.basedomain.model.Registration
import com.elviren.basedomain.model.UserInfoSettings
import com.elviren.basedomain.model.core.Auth
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Token

/**
 * The numeric id becomes a string in the domain model.
 */
fun UserResponse.toDomainModel() =
    Auth(
        id = id.toString(),
        email = email,
        token = tokenResponse.toDomainModel()
    )

/**
 * expiresInMillis is copied from the response's timestamp field, not computed from expiresIn.
 */
fun TokenResponse.toDomainModel() = Token(
    accessToken = accessToken,
    refreshToken = refreshToken,
    expiresIn = expiresIn,
    expiresInMillis = expiresInMillisTimestamp
)

fun RegisterResponse.toDomainModel(email: String) = Registration(
    email = email,
)

/**
 * A missing first name, last name, nickname or referral becomes an empty string, so the domain
 * model never holds null for them.
 */
fun UserSettingsResponse.toDomainModel() =
    UserInfoSettings(
        email = email,
        name = Name(
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            nickName = nickName.orEmpty()
        ),
        isClosed = firstStepsStatus,
        referral = referral.orEmpty()
    )
