/*
 * Maps the SDK's change-password result to an app model holding only whether the change happened.
 */
package com.elviren.authentication.model

import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.changepassword.ChangePasswordResponseEntity

class ChangePasswordResponse(val isChanged: Boolean)

internal fun ChangePasswordResponseEntity.toAuthModel() = ChangePasswordResponse(
    isChanged = data.isChanged
)
