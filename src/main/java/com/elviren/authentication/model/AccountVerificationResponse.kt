/*
 * Wraps the SDK's result for starting account verification in an app model that keeps only the
 * accvid.
 */
package com.elviren.authentication.model

import de.talvario.sdk.android.cidaasnative.data.entity.accountverification.InitiateAccountVerificationResponseEntity

data class AccountVerificationResponse(
    val accvid: String
)

internal fun InitiateAccountVerificationResponseEntity.toAuthModel() = AccountVerificationResponse(
    accvid = data.accvid
)
