/*
 * Maps both SDK password reset results to app models. The initiation result becomes
 * ResetPasswordInitiationResponse, and the final reset result becomes ResetPasswordResponse from
 * its own file.
 */
package com.elviren.authentication.model

import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.ResetPasswordResponseEntity
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.resetnewpassword.ResetNewPasswordResponseEntity

data class ResetPasswordInitiationResponse(
    val isResetInitiated: Boolean
)

internal fun ResetNewPasswordResponseEntity.toAuthModel() = ResetPasswordResponse(
    isReset = data.isReseted
)

/**
 * Only the isReset_initiated flag is kept.
 */
internal fun ResetPasswordResponseEntity.toAuthModel() = ResetPasswordInitiationResponse(
    isResetInitiated = data.isReset_initiated
)
