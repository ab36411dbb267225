/*
 * Request body carrying an SMS verification code and a contact id.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySMSCodeRequest(
    val verificationCode: String,
    val contactId: String
)
